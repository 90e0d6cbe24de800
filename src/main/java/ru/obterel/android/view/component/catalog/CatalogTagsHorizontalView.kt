/*
 * Shows a catalog item's tags as a row of plain text labels built in code.
 */
package ru.obterel.android.view.component.catalog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import model.TagItem
import ru.obterel.android.R

/** A row of the tags of a catalog item. */
class CatalogTagsHorizontalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** One label per tag, after a discount label when the item is discounted. */
    fun setTags(tags: List<TagItem>, hasDiscount: Boolean) {
        // Old labels are removed first, so calling again on a reused view replaces the row instead
        // of adding to it.
        removeAllViews()
        if (hasDiscount) {
            addView(TextView(context).apply { setText(R.string.home_discount_tag) })
        }
        tags.forEach { tag -> addView(TextView(context).apply { text = tag.name }) }
    }
}
