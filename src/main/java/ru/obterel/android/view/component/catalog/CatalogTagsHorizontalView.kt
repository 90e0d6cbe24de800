package ru.obterel.android.view.component.catalog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of the tags of a catalog item. */
class CatalogTagsHorizontalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
