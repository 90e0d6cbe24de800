/*
 * Builds a vertical, rounded, ripple-backed card that stacks a display-only radio button, an
 * optional hint line and a small change button. The radio button ignores touches, so taps on it
 * fall through to the container, whose click listener only toggles the change button's visibility.
 * The checked state comes from outside through setChecked. Hint visibility follows its text, while
 * the change button stays hidden until setChangeBtnVisible or a container tap shows it. Outside
 * the layout editor both extra views start hidden; in the editor they appear with sample text.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative

import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.DalterelRadioButton

import view.utils.dpToPx

class CartDetailsDeliveryTimeRadioButton : LinearLayoutCompat {

    private val radioButton: RadioButton
    private val hintView: TextView
    private val changeButton: TextView

    var text: CharSequence?
        get() = radioButton.text
        set(value) {
            radioButton.text = value
        }

    var hint: CharSequence?
        get() = hintView.text
        set(value) {
            hintView.text = value
            // Null or blank text hides the hint entirely, so an empty hint takes no vertical
            // space.
            hintView.isVisible = !value.isNullOrBlank()
        }

    fun setChecked(value: Boolean) {
        radioButton.isChecked = value
    }

    val isChangeButtonVisible: Boolean
        get() = changeButton.isVisible

    /**
     * A non-null listener is wrapped in ThrottledChangeBtnClickListener with a 1000L argument, and
     * null clears the change button's listener.
     */
    fun setOnChangeBtnClickListener(listener: OnClickListener?) {
        if (listener != null) {
            changeButton.setOnClickListener(ThrottledChangeBtnClickListener(1000L, listener))
        } else {
            changeButton.setOnClickListener(null)
        }
    }

    fun setChangeBtnVisible(isVisible: Boolean) {
        changeButton.isVisible = isVisible
    }

    /**
     * initView configures only the container, and its click listener reads changeButton at click
     * time, after this constructor has assigned it. The addView order fixes the vertical stack:
     * radio button, then hint, then change button.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        radioButton = createRadioButton()
        hintView = createHintView()
        changeButton = createChangeButton()
        addView(radioButton)
        addView(hintView)
        addView(changeButton)
    }

    fun createChangeButton(): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = 8.dpToPx()
            }
            background = getBtnBackground()
            // The tint list from resources is applied over the rounded ripple background, so the
            // button's fill follows its state colors.
            ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.cart_details_delivery_time_change_btn_tint))
            setPaddingRelative(16.dpToPx(), 11.dpToPx(), 16.dpToPx(), 11.dpToPx())
            TextViewCompat.setTextAppearance(this, R.style.Dalterel_Text_B10S)
            setTextColor(ContextCompat.getColor(context, R.color.cart_details_delivery_time_change_btn_text_color))

            text = context.getString(R.string.cart_details_delivery_time_change_btn_text)
            // At runtime the button starts hidden, and only the layout editor shows it by default.
            isVisible = isInEditMode
        }
    }

    fun createHintView(): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = 8.dpToPx()
            }
            TextViewCompat.setTextAppearance(this, R.style.Dalterel_Text_B8S)
            setTextColor(ContextCompat.getColor(context, R.color.cart_details_delivery_time_hint_text_color))
            isVisible = isInEditMode
            if (isInEditMode) {
                text = "Доставим заказ в удобный день и время"
            }
        }
    }

    /**
     * With a null mask, RippleDrawable clips the ripple to its content layer, here a shape with
     * 10dp corners.
     */
    private fun getBtnBackground(): Drawable {
        return RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cart_details_delivery_time_change_btn_ripple_color)),
            MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(10.dpToPx().toFloat())),
            null,
        )
    }

    fun createRadioButton(): DalterelRadioButton {
        return DalterelRadioButton(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            // Zero minimums let the height follow the text, and turning off focus and clicks
            // leaves the radio button as a pure indicator whose taps reach the container.
            minHeight = 0
            minWidth = 0
            isFocusable = false
            isClickable = false
            TextViewCompat.setTextAppearance(this, R.style.Dalterel_Text_B6)
            updatePaddingRelative(start = 12.dpToPx())
            // Drops the font's extra top and bottom padding, so the label sits flush within the
            // card's 16dp padding.
            includeFontPadding = false
            if (isInEditMode) {
                text = "Ближайшее к ~19:40"
            }
        }
    }

    fun initView() {
        orientation = VERTICAL
        16.dpToPx().let { padding -> setPadding(padding, padding, padding, padding) }
        background = getRoundCornerSelectableBg()
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.cart_variant_radio_button_drawable_bg_color))
        isClickable = true
        isFocusable = true
        // Each container tap flips the change button: visible becomes hidden and hidden becomes
        // visible, while the radio's checked state is left as it is.
        setOnClickListener { setChangeBtnVisible(!isChangeButtonVisible) }
    }

    /**
     * Uses the same ripple-over-shape pattern as the change button, with 12dp corners, and
     * initView tints it afterwards.
     */
    private fun getRoundCornerSelectableBg(): Drawable {
        return RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cart_variant_radio_button_drawable_ripple_color)),
            MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(12.dpToPx().toFloat())),
            null,
        )
    }
}
