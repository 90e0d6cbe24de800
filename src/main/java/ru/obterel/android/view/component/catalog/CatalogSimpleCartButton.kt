/*
 * A small rounded cart button that shows a count beside a cart icon and replaces both with a
 * progress indicator while loading. setLoading stores the flag first and then updates visibility,
 * clickability and the drawable state. The order matters because onCreateDrawableState reads the
 * flag to add state_loading. The icon and the progress indicator duplicate the parent's drawable
 * state and share one color state list, so their tint can follow that state.
 */
package ru.obterel.android.view.component.catalog

import ru.obterel.android.databinding.CatalogSimpleCartButtonBinding

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.obterel.android.R

class CatalogSimpleCartButton : ConstraintLayout {
    private val binding = CatalogSimpleCartButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read by onCreateDrawableState and set only through setLoading.
     */
    private var loading: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // init corner shape
        background = createBackground(context)

        val colorStateList = ContextCompat.getColorStateList(context, R.color.cart_button_text)
        with(binding.paymentProgress) {
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateTintList = colorStateList
            // Lets the indicator take the button's drawable state, including state_loading, so its
            // tint list can react.
            isDuplicateParentStateEnabled = true
        }
        with(binding.imgToCart) {
            imageTintList = colorStateList
        }

        isClickable = true
        isFocusable = true
        binding.imgToCart.isDuplicateParentStateEnabled = true
    }

    private fun createBackground(context: Context): Drawable {
        val builder = ShapeAppearanceModel.builder()
            .setAllCornerSizes(resources.getDimension(R.dimen.stars_value_width))

        val drawable = MaterialShapeDrawable(builder.build())
        // Uses a background tint already set on the view when this runs, or the white_grey_color
        // list if there is none.
        drawable.setTintList(backgroundTintList ?: ContextCompat.getColorStateList(context, R.color.white_grey_color))

        // The tinted shape is the ripple's content. Because there is no mask, the ripple is
        // clipped to the rounded shape.
        return RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_color_mixed)),
            drawable,
            null
        )
    }

    fun setCount(count: String) {
        // Shows the text exactly as given, with no parsing or formatting.
        binding.tvCount.text = count
    }

    fun setLoading(value: Boolean) {
        this.loading = value
        setLoadingState(value)
    }

    // region Styling
    private fun setLoadingState(loading: Boolean) {
        isClickable = !loading
        isFocusable = !loading
        binding.imgToCart.isVisible = !loading
        binding.tvCount.isVisible = !loading
        binding.paymentProgress.isVisible = loading
        // Re-runs onCreateDrawableState so state_loading reaches this view and, through duplicated
        // parent state, the icon and the progress indicator.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the single custom state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_loading))
        }
        return drawableState
    }
    // endregion
}
