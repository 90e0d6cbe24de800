/*
 * Rebuilds the row on each setPhotos call: one ImageView per URL, at most three, each filled by
 * ImageLoader.
 */
package ru.obterel.android.feature.catalog.screens.home

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import images.ImageLoader

/** A row of dish photos of an order, at most MAX_PHOTOS of them. */
class OrderPhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setPhotos(photos: List<String>) {
        // Clears the previous photos, so a repeated call replaces them rather than appending; an
        // empty list leaves an empty row.
        removeAllViews()
        photos.take(MAX_PHOTOS).forEach { url ->
            val image = ImageView(context)
            // Zero width with weight 1 splits the row equally, so two photos each take half.
            addView(image, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            ImageLoader.load(image, url)
        }
    }

    private companion object {
        const val MAX_PHOTOS = 3
    }
}
