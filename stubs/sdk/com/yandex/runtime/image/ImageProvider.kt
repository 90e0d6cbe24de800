// Stand-in for the Yandex MapKit SDK (not served by any registry): the image of a placemark, kept as given.
package com.yandex.runtime.image

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes

class ImageProvider private constructor(
    val bitmap: Bitmap?,
    @DrawableRes val resourceId: Int,
) {
    companion object {
        @JvmStatic
        fun fromResource(context: Context, @DrawableRes resourceId: Int): ImageProvider = ImageProvider(null, resourceId)

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap?): ImageProvider = ImageProvider(bitmap, 0)
    }
}
