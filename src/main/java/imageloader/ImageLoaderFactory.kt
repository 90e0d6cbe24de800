/*
 * Coil ImageLoaderFactory that builds a loader on a given OkHttp client; instances come only from
 * create.
 */
package imageloader

import android.content.Context
import coil.ImageLoader
import okhttp3.OkHttpClient

/**
 * Builds Coil's image loader (used by the Compose images) on the given OkHttp client.
 */
class ImageLoaderFactory private constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient
) : coil.ImageLoaderFactory {

    /**
     * Each call builds a new loader that shares the injected client.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(context).okHttpClient(okHttpClient).build()

    companion object {
        fun create(context: Context, okHttpClient: OkHttpClient) = ImageLoaderFactory(context, okHttpClient)
    }
}
