/*
 * Glide transformation that blurs a bitmap by scaling it down and back up, with the radius keying
 * both caches.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Hides the photo of an adult-only product behind a blur: the bitmap is shrunk by [radius] and
 * stretched back with filtering.
 */
class AdultImageTransformation(
    private val context: Context,
    private val radius: Float = 25f,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A radius below 1 is treated as 1, and each side stays at least one pixel.
        val factor = radius.coerceAtLeast(1f)
        val width = (toTransform.width / factor).toInt().coerceAtLeast(1)
        val height = (toTransform.height / factor).toInt().coerceAtLeast(1)
        // Example: 1000×800 with radius 25 shrinks to 40×32, then returns to 1000×800 with the
        // detail lost.
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the disk cache key, so different radii are cached separately.
        messageDigest.update("image.AdultImageTransformation:$radius".toByteArray())
    }

    /**
     * Equality by radius lets Glide's memory cache reuse results.
     */
    override fun equals(other: Any?) = other is AdultImageTransformation && other.radius == radius

    override fun hashCode() = radius.hashCode()
}
