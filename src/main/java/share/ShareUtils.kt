/*
 * Turns a view into a shareable picture: captureView draws it into a bitmap, and saveBitmap writes
 * the bitmap as PNG once its Single is subscribed. createShareIntent wraps the file in a content
 * URI for a send intent, and buildShareText picks the message.
 */
package share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.R
import java.io.File
import java.io.FileOutputStream

/**
 * Sharing a screen as a picture: capture a view, save the picture to a file, and build the intent
 * and the text that go with it.
 */
object ShareUtils {

    /** Draws [view] into a bitmap, with [viewsToHide] hidden while it is drawn. */
    fun captureView(view: View, vararg viewsToHide: View): Bitmap {
        // The old visibilities are kept by index, so each view gets its own back after drawing.
        val visibility = viewsToHide.map { it.visibility }
        viewsToHide.forEach { it.visibility = View.INVISIBLE }
        // A view that is not laid out yet has width or height 0, which createBitmap refuses, so
        // each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        viewsToHide.forEachIndexed { i, it -> it.visibility = visibility[i] }
        return bitmap
    }

    fun saveBitmap(file: File, bitmap: Bitmap): Single<File> = Single.fromCallable {
        // use closes the stream even when compress throws, and the error then reaches the Single's
        // subscriber.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file
    }

    /** The file goes through the FileProvider of authority "[applicationId].fileprovider". */
    fun createShareIntent(context: Context, file: File, applicationId: String, message: String): Intent {
        val uri = FileProvider.getUriForFile(context, "$applicationId.fileprovider", file)
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, message)
            // Lets the app that receives the intent read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun buildShareText(context: Context, appName: String, host: String, hasPromocode: Boolean, year: Int): String {
        val text = if (hasPromocode) R.string.year_review_share_text_promocode else R.string.year_review_share_text
        return context.getString(text, year, appName, "https://$host")
    }
}
