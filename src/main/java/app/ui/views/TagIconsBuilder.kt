/*
 * Builds a row of tag views: up to maxTagIconsBeforeText rounded image views loaded from URLs,
 * then a "+N" text view counting the icons not shown. Size, corner radius and spacing come from
 * dimension resources and are read lazily, once per builder. Icons take half the spacing on each
 * inner side, so two neighbours end up separated by the full spacing, while the outer edges of the
 * row get none.
 */
package app.ui.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import images.ImageLoader
import com.google.android.material.imageview.ShapeableImageView
import ru.obterel.android.R

class TagIconsBuilder(
    private val context: Context,
) {

    val iconSize by lazy { context.getIconSize() }
    val cornerRadius by lazy { context.getCornerRadius() }
    val spacing by lazy { context.getIconsSpacing() / 2 }

    fun createTagIcons(
        tagIconUrls: List<String>,
        maxTagIconsBeforeText: Int,
    ): List<View> {
        val views = mutableListOf<View>()
        // Example: five URLs with a maximum of 3 give icons at indexes 0 to 2, then a counter
        // reading +2 at index 3, and the loop stops; with a maximum of 0, only a counter with the
        // full count appears.
        for ((index, iconUrl) in tagIconUrls.withIndex()) {
            val view = when {
                // isNotEnd compares against the last index of the whole list, not the cutoff, so
                // the last shown icon still gets an end margin when a counter follows it.
                index < maxTagIconsBeforeText -> createIconView(
                    iconUrl = iconUrl,
                    isNotStart = index != 0,
                    isNotEnd = index < tagIconUrls.lastIndex,
                )

                else -> {
                    // Remaining icons are summarized by a "+N" counter
                    views.add(
                        createCountView(
                            tagIconUrls.count() - index
                        )
                    )
                    // break skips views.add(view) below, so the counter is added exactly once and
                    // no icon follows it.
                    break
                }
            }
            views.add(view)
        }

        return views
    }

    fun createIconView(
        iconUrl: String,
        isNotStart: Boolean,
        isNotEnd: Boolean,
    ): View {
        val iconView = ShapeableImageView(context)
        iconView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerRadius)
        }
        ImageLoader.load(iconView, iconUrl)

        iconView.layoutParams = ViewGroup.MarginLayoutParams(iconSize, iconSize).apply {
            marginStart = if (isNotStart) spacing else 0
            marginEnd = if (isNotEnd) spacing else 0
        }

        return iconView
    }

    /**
     * The height equals iconSize so the counter lines up with the icons; its half-spacing start
     * margin adds to the previous icon's end margin.
     */
    fun createCountView(lastCount: Int): View {
        val textView = TextView(context)
        textView.apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, iconSize).apply { marginStart = spacing }
            gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(this, R.style.Dalterel_TextAppearance_Tag)
            setTextColor(ContextCompat.getColor(context, R.color.dalterel_on_surface_primary))
            text = String.format("+%d", lastCount)
        }

        return textView
    }

    private fun Context.getIconSize() =
        resources.getDimensionPixelSize(R.dimen.dalterel_tag_icon_size)

    private fun Context.getCornerRadius() =
        resources.getDimension(R.dimen.dalterel_radius_full)

    private fun Context.getIconsSpacing() =
        resources.getDimensionPixelSize(R.dimen.dalterel_spacing_xs)
}
