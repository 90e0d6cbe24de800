/*
 * Builds a horizontal design-system button with an optional start icon, a centre container holding
 * a label and a hidden progress bar, and an optional end icon. The init block reads size, variant
 * and flags from XML first, because the tint, corner and text-size getters all branch on those two
 * fields. It then creates the children in a fixed order. updatePadding picks spacing from which
 * icons and text are present and mirrors it for RTL. setLoading swaps the label and icons for the
 * spinner, blocks clicks and adds a custom drawable state.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R

/** Кнопка дизайн-системы. */
class DalterelButton constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    /**
     * Both icons stay GONE while they have no drawable, so they take no width in the row.
     */
    private val startIcon: ImageView
    private val endIcon: ImageView
    private val contentContainer: FrameLayout
    private val label: TextView
    private val progressBar: ProgressBar

    /**
     * Set only through setLoading, and read by onCreateDrawableState and setOnClickListener.
     */
    private var loading: Boolean = false
    private var size: ButtonSize = ButtonSize.UNSPECIFIED
    private var variant: ButtonVariant = ButtonVariant.UNSPECIFIED

    /**
     * Setting the text re-lays out the label and container, but it does not call updatePadding, so
     * icon spacing keeps the value chosen for the earlier text.
     */
    var text: CharSequence = ""
        set(value) {
            field = value
            label.text = value
            label.requestLayout()
            contentContainer.requestLayout()
        }

    private var fitContent: Boolean = false
    /**
     * Read from XML with a default of true, so a button is enabled unless the layout says
     * otherwise.
     */
    private var enabledByDefault: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DalterelButton)
        val configuration = context.resources.configuration
        // Copies the layout direction from the resource configuration, and updatePadding later
        // uses it to choose between the LTR and RTL padding rules.
        layoutDirection = configuration.layoutDirection
        gravity = Gravity.CENTER

        orientation = LinearLayoutCompat.HORIZONTAL
        isClickable = true
        isFocusable = true
        // Marks the layout as not drawing content of its own, while the background is still drawn.
        setWillNotDraw(true)

        // Attribute indices map to the R.styleable.DalterelButton array; an int outside the
        // enum ordinals throws IndexOutOfBounds here.
        typedArray.apply {
            // The XML int is used directly as an index into entries, so the declaration order of
            // ButtonSize must match the attribute's enum values. For example, 1 gives M.
            size = ButtonSize.entries[getInt(4, size.ordinal)]
            variant =
                ButtonVariant.entries[getInt(5, variant.ordinal)]
            fitContent = getBoolean(6, false)
            enabledByDefault = getBoolean(0, true)
        }

        // setEnabled is only called when the value differs from the view's current state.
        if (isEnabled != enabledByDefault) isEnabled = enabledByDefault

        // Must run after size and variant are read, since the corner radius and background tint
        // depend on them.
        setupBackground()

        startIcon = ImageView(context)
        // setStartIconDrawable calls updatePadding before contentContainer and label exist, which
        // is why updatePadding checks contentContainer for null.
        if (typedArray.hasValue(7)) {
            setStartIconDrawable(typedArray.getResourceId(7, 0))
        }
        startIcon.apply {
            // Icons share the text tint list, and duplicate parent state makes them follow the
            // button's pressed and enabled states.
            imageTintList = buttonTextTintList
            isDuplicateParentStateEnabled = true
        }

        endIcon = ImageView(context)
        if (typedArray.hasValue(3)) {
            setEndIconDrawable(typedArray.getResourceId(3, 0))
        }
        endIcon.apply {
            imageTintList = buttonTextTintList
            isDuplicateParentStateEnabled = true
        }

        contentContainer = FrameLayout(context).apply {
            // With fitContent the container wraps its content. Otherwise it gets width 0 and
            // weight 1, so it takes all the width left after the two icons.
            layoutParams = if (fitContent) {
                FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            } else {
                LinearLayoutCompat.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            isDuplicateParentStateEnabled = true
        }

        // createLabel reads buttonTextGravity, so it must come after both icons have their
        // drawables, and the gravity is not recomputed later.
        label = createLabel()
        // The text setter touches label and contentContainer, so this assignment can only happen
        // after both exist.
        text = typedArray.getText(1) ?: ""
        label.text = text

        // This is the first updatePadding call that gets past the null guard, and it can now read
        // label.text.
        updatePadding()

        progressBar = createProgressBar()

        contentContainer.addView(label)
        // Label and progress bar overlap in the same FrameLayout, so the spinner appears in the
        // label's place while loading.
        contentContainer.addView(progressBar)

        addView(startIcon)
        addView(contentContainer)
        addView(endIcon)

        // For a specified size, all four outer paddings equal paddingDependsOnSize. For
        // UNSPECIFIED, the padding from XML or the theme is kept.
        if (size != ButtonSize.UNSPECIFIED) {
            val padding = paddingDependsOnSize

            setPadding(
                padding,
                padding,
                padding,
                padding
            )
        }

        typedArray.recycle()
    }

    private fun setupBackground() {
        // The ripple colour comes from a fixed colour resource. The content is a shape whose
        // corners depend on size, and it is coloured by the variant tint set just below.
        background = RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background_shadow_color)),
            MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(buttonCornerRadius)
            ),
            null
        )
        ViewCompat.setBackgroundTintList(this, buttonBackgroundTintList)
    }

    private fun createLabel(): TextView {
        return TextView(context).apply {
            gravity = buttonTextGravity
            // Applies bold to the label's current typeface.
            setTypeface(typeface, Typeface.BOLD)
            // TextView.setTextSize(float) takes scaled pixels, so M becomes 16sp.
            textSize = buttonTextSize
            // The OpenType feature lnum asks the font for lining figures, so digits share the cap
            // height.
            fontFeatureSettings = "lnum"
            includeFontPadding = false
            setTextColor(buttonTextTintList)
            isDuplicateParentStateEnabled = true
        }
    }

    private fun createProgressBar(): ProgressBar {
        return ProgressBar(context).apply {
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateTintList = buttonTextTintList
            isDuplicateParentStateEnabled = true
            // The progress bar starts GONE and is only shown by setDalterelButtonLoading.
            visibility = GONE
        }
    }

    /**
     * The first matching branch wins. With both icons and text, the container gets side padding.
     * With a start icon and either the end icon or text, the start icon gets right padding. With
     * an end icon, text and no start icon, the end icon gets left padding. Only the else branch
     * clears padding. The other branches add to whatever earlier calls set, so removing an icon
     * later can leave old padding in place.
     */
    private fun applyPaddingLtr() {
        when {
            startIcon.drawable != null && endIcon.drawable != null && label.text.isNotEmpty() -> {
                contentContainer.setPadding(
                    paddingDependsOnSize,
                    contentContainer.paddingTop,
                    paddingDependsOnSize,
                    contentContainer.paddingBottom
                )
            }

            // Also covers start and end icons with no text, where only the start icon is padded.
            startIcon.drawable != null &&
                (endIcon.drawable != null || label.text.isNotEmpty()) -> {
                startIcon.updatePadding(right = paddingDependsOnSize)
            }

            endIcon.drawable != null &&
                (startIcon.drawable != null || label.text.isNotEmpty()) -> {
                endIcon.updatePadding(left = paddingDependsOnSize)
            }

            else -> {
                startIcon.setPadding(0, 0, 0, 0)
                endIcon.setPadding(0, 0, 0, 0)
                contentContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Mirrors applyPaddingLtr. In RTL the start icon sits on the right, so its gap to the content
     * goes on its left, and the end icon's gap goes on its right.
     */
    private fun applyPaddingRtl() {
        when {
            startIcon.drawable != null && endIcon.drawable != null && label.text.isNotEmpty() -> {
                contentContainer.setPadding(
                    paddingDependsOnSize,
                    contentContainer.paddingTop,
                    paddingDependsOnSize,
                    contentContainer.paddingBottom
                )
            }

            startIcon.drawable != null &&
                (endIcon.drawable != null || label.text.isNotEmpty()) -> {
                startIcon.updatePadding(left = paddingDependsOnSize)
            }

            endIcon.drawable != null &&
                (startIcon.drawable != null || label.text.isNotEmpty()) -> {
                endIcon.updatePadding(right = paddingDependsOnSize)
            }

            else -> {
                startIcon.setPadding(0, 0, 0, 0)
                endIcon.setPadding(0, 0, 0, 0)
                contentContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun updatePadding() {
        // Иконки задаются в init раньше, чем создаётся контейнер
        if (contentContainer == null) return

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            applyPaddingRtl()
        } else {
            applyPaddingLtr()
        }
    }

    /**
     * Recomputed on every read from the current variant. PRIMARY and UNSPECIFIED both fall to the
     * primary colours. The !! throws if the colour resource cannot be loaded.
     */
    private val buttonBackgroundTintList: ColorStateList
        get() {
            return when (variant) {
                ButtonVariant.SECONDARY -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_bcg_secondary
                )!!
                ButtonVariant.GHOST -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_bcg_ghost
                )!!
                ButtonVariant.CLEAR -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_bcg_clear
                )!!
                ButtonVariant.SELECTOR -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_bcg_selector
                )!!
                else -> AppCompatResources.getColorStateList(context, R.color.btn_bcg_primary)!!
            }
        }

    /**
     * L and UNSPECIFIED share the large radius.
     */
    private val buttonCornerRadius: Float
        get() {
            return when (size) {
                ButtonSize.M -> resources.getDimension(R.dimen.bs2_button_corner_radius_m)
                ButtonSize.S -> resources.getDimension(R.dimen.bs2_button_corner_radius_s)
                ButtonSize.XS -> resources.getDimension(R.dimen.bs2_button_corner_radius_xs)
                else -> resources.getDimension(R.dimen.bs2_button_corner_radius_l)
            }
        }

    /**
     * The -1 for UNSPECIFIED is never used, because onMeasure only reads this getter when size is
     * specified.
     */
    private val buttonSize: Int
        get() {
            return when (size) {
                ButtonSize.L -> resources.getDimension(R.dimen.ds_button_size_l).toInt()
                ButtonSize.M -> resources.getDimension(R.dimen.ds_button_size_m).toInt()
                ButtonSize.S -> resources.getDimension(R.dimen.ds_button_size_s).toInt()
                ButtonSize.XS -> resources.getDimension(R.dimen.ds_button_size_xs).toInt()
                ButtonSize.UNSPECIFIED -> -1
            }
        }

    /**
     * A start icon alone pushes the text toward the end. An end icon alone keeps the default
     * horizontal gravity, with vertical centring.
     */
    private val buttonTextGravity: Int
        get() = when {
            startIcon.drawable != null && endIcon.drawable != null -> Gravity.CENTER
            startIcon.drawable != null -> Gravity.END or Gravity.CENTER_VERTICAL
            endIcon.drawable != null -> Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }

    /**
     * Values are in sp. L and UNSPECIFIED both give 18.
     */
    private val buttonTextSize: Float
        get() {
            return when (size) {
                ButtonSize.M -> 16f
                ButtonSize.S -> 14f
                ButtonSize.XS -> 12f
                else -> 18f
            }
        }

    private val buttonTextTintList: ColorStateList
        get() {
            return when (variant) {
                ButtonVariant.SECONDARY -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_text_secondary
                )!!

                ButtonVariant.GHOST -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_text_ghost
                )!!

                ButtonVariant.CLEAR -> AppCompatResources.getColorStateList(context, R.color.btn_text_clear)!!

                ButtonVariant.SELECTOR -> AppCompatResources.getColorStateList(
                    context,
                    R.color.btn_text_ghost
                )!!

                else -> AppCompatResources.getColorStateList(context, R.color.btn_text_primary)!!
            }
        }

    /**
     * Returns whole pixels. M reads the M corner-radius dimension, not a padding dimension, while
     * L and UNSPECIFIED use the large horizontal padding.
     */
    private val paddingDependsOnSize: Int
        get() {
            return when (size) {
                ButtonSize.M -> resources.getDimensionPixelSize(R.dimen.bs2_button_corner_radius_m)
                ButtonSize.S -> resources.getDimensionPixelSize(R.dimen.ds_padding_horizontal_s)
                ButtonSize.XS -> resources.getDimensionPixelSize(R.dimen.ds_padding_horizontal_xs)
                else -> resources.getDimensionPixelSize(R.dimen.ds_padding_horizontal_l)
            }
        }

    /**
     * Does not change the loading field. setLoading assigns it first, so the refreshDrawableState
     * call here already sees the new value.
     */
    private fun setDalterelButtonLoading(loading: Boolean) {
        isClickable = !loading
        isFocusable = !loading
        // INVISIBLE rather than GONE keeps the label's measured width, so the button does not
        // shrink while the spinner shows.
        label.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        startIcon.visibility = if (loading) View.GONE else View.VISIBLE
        endIcon.visibility = if (loading) View.GONE else View.VISIBLE

        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that state_loading can be merged without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_loading))
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height is forced, to exactly buttonSize. The width still follows the parent's
        // spec, for example match_parent or wrap_content.
        if (size != ButtonSize.UNSPECIFIED) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    buttonSize,
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * A resId of 0 clears and hides the end icon instead of loading a resource.
     */
    fun setEndIconDrawable(@DrawableRes resId: Int) {
        setEndIconViewDrawable(
            if (resId != 0) AppCompatResources.getDrawable(
                context,
                resId
            ) else null
        )
    }

    fun setEndIconViewDrawable(endIconDrawable: Drawable?) {
        endIcon.apply {
            setImageDrawable(endIconDrawable)
            visibility = if (endIconDrawable != null) View.VISIBLE else View.GONE
        }
        // Padding is recomputed because the set of present icons may have changed.
        updatePadding()
    }

    fun setLoading(value: Boolean) {
        this.loading = value

        setDalterelButtonLoading(
            loading = value
        )
    }

    /**
     * While loading, the call is dropped, not deferred, so a listener set during loading is never
     * installed.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (!loading) {
            super.setOnClickListener(l)
        }
    }

    fun setStartIconDrawable(@DrawableRes resId: Int) {
        setStartIconViewDrawable(
            if (resId != 0) AppCompatResources.getDrawable(
                context,
                resId
            ) else null
        )
    }

    /**
     * ColorListTint with a null colour clears the tint just like NoTint. TextTint restores the
     * variant's text colour.
     */
    fun setStartIconTint(tint: IconTint) {
        when (tint) {
            IconTint.NoTint -> {
                startIcon.imageTintList = null
            }

            IconTint.TextTint -> {
                startIcon.imageTintList = buttonTextTintList
            }

            is IconTint.ColorListTint -> {
                startIcon.imageTintList = tint.color
            }
        }
    }

    fun setStartIconViewDrawable(startIconDrawable: Drawable?) {
        startIcon.apply {
            setImageDrawable(startIconDrawable)
            visibility = if (startIconDrawable != null) View.VISIBLE else View.GONE
        }
        updatePadding()
    }

    /** Colour of the label and icons over a custom background. */
    enum class ContentColor { Light, Dark }

    /** Paints the button in [backgroundColor], with light or dark content over it. */
    fun setStyle(@ColorRes backgroundColor: Int, type: ContentColor = ContentColor.Light) {
        // Overrides the variant tint with a single colour for every state, so pressed and disabled
        // no longer change the background colour. The progress bar keeps its variant tint.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor)))
        val content = ColorStateList.valueOf(if (type == ContentColor.Light) Color.WHITE else Color.BLACK)
        label.setTextColor(content)
        startIcon.imageTintList = content
        endIcon.imageTintList = content
    }

    /** Back to the colours of the button's variant. */
    fun setDefaultStyle() {
        // Reapplies the variant's tint lists to the background, label and both icons, which undoes
        // setStyle and any setStartIconTint call.
        ViewCompat.setBackgroundTintList(this, buttonBackgroundTintList)
        label.setTextColor(buttonTextTintList)
        startIcon.imageTintList = buttonTextTintList
        endIcon.imageTintList = buttonTextTintList
    }

    /**
     * The declaration order of these entries is the integer value read from XML, so inserting or
     * reordering entries changes the size that existing layouts select.
     */
    enum class ButtonSize {

        L,

        M,

        S,

        XS,

        /**
         * Не определён.
         */
        UNSPECIFIED
    }

    /**
     * Mapped from XML by ordinal, like ButtonSize, so the entry order is part of the layout
     * contract.
     */
    enum class ButtonVariant {

        /**
         * Основной.
         */
        PRIMARY,

        /**
         * Дополнительный.
         */
        SECONDARY,

        /**
         * Контурный.
         */
        GHOST,

        /**
         * Обычный.
         */
        CLEAR,

        /**
         * Выбора.
         */
        SELECTOR,

        /**
         * Не определён.
         */
        UNSPECIFIED
    }

    /**
     * Closed set of start-icon tint choices handled by setStartIconTint.
     */
    sealed class IconTint {
        object NoTint : IconTint()
        object TextTint : IconTint()
        class ColorListTint(val color: ColorStateList?) : IconTint()
    }
}
