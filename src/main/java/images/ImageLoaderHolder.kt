/*
 * Keeps the Coil factory and registers it with Coil when it is assigned.
 */
package images

import coil.Coil
import imageloader.ImageLoaderFactory

object ImageLoaderHolder {

    /** Setting a factory makes it Coil's default image loader. */
    var imageLoaderFactory: ImageLoaderFactory? = null
        set(value) {
            field = value
            // Assigning null keeps Coil's current loader.
            value?.let { Coil.setImageLoader(it) }
        }
}
