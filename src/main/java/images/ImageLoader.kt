/*
 * Thin wrapper over Glide: request managers for custom requests, and loads into an ImageView with
 * optional success and failure callbacks.
 */
package images

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the app's images with Glide.
 */
object ImageLoader {

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(view: View): RequestManager = Glide.with(view)

    fun load(imageView: ImageView, url: String?) {
        // Glide.with(imageView) binds the request to the lifecycle of the view's host, and a new
        // load into the same view replaces the earlier one.
        Glide.with(imageView).load(url).into(imageView)
    }

    fun load(imageView: ImageView, url: String?, onSuccess: () -> Unit, onError: () -> Unit) {
        Glide.with(imageView).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onError()
                // Returning false lets Glide still apply its own error handling to the target.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onSuccess()
                // Returning false leaves Glide to set the drawable on the view itself.
                return false
            }
        }).into(imageView)
    }
}
