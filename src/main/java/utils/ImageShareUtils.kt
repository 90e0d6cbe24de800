/*
 * Helps share a picture of a view: the view is drawn into a bitmap, optionally with other views
 * hidden, saved as a PNG file either directly or on the RxJava io scheduler, and sent through an
 * ACTION_SEND intent with a FileProvider URI. A separate helper picks the share caption resource.
 */
package utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.view.isVisible
import io.reactivex.rxjava3.core.Single
import java.io.File
import ru.obterel.android.R
import io.reactivex.rxjava3.schedulers.Schedulers as SchedulersProvider

/**
 * Универсальные утилиты для шаринга изображений
 */
object ImageShareUtils {

    fun saveBitmapAsPng(imageFile: File, bitmap: Bitmap): File {
        // use closes the stream even if compress throws; PNG is lossless, so the quality value 100
        // has no effect.
        imageFile.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
        return imageFile
    }

    fun captureView(view: View): Bitmap {
        with(view) {
            // Re-measures and lays out the view at its current size and position before drawing; a
            // zero width or height makes createBitmap throw.
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            layout(left, top, right, bottom)
            return createBitmap(width, height).apply {
                applyCanvas {
                    background?.draw(this)
                    draw(this)
                }
            }
        }
    }

    fun captureViewHidingOthers(
        view: View,
        vararg viewsToHide: View
    ): Bitmap {
        // Visibilities are kept in vararg order so each view gets back its own value after
        // capture.
        val originalVisibilities = viewsToHide.map { it.visibility }

        viewsToHide.forEach { it.isVisible = false }

        return captureView(view).also {
            viewsToHide.forEachIndexed { index, hiddenView ->
                hiddenView.visibility = originalVisibilities[index]
            }
        }
    }

    fun createShareIntent(
        context: Context,
        file: File,
        appId: String,
        shareText: String?
    ): Intent {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in a path it exposes, or getUriForFile throws IllegalArgumentException.
        val imageUri = FileProvider.getUriForFile(
            context,
            "$appId.fileprovider",
            file
        )

        return Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            shareText?.let { putExtra(Intent.EXTRA_TEXT, it) }
            // Lets the receiving app read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun getBrandDescription(
        context: Context,
        brandName: String,
        brandUrl: String,
        hasReward: Boolean,
        year: Int
    ): String {
        // Both resources take year, brand name and brand URL in that order; hasReward only chooses
        // the resource.
        return if (hasReward) {
            context.getString(R.string.share_description, year, brandName, brandUrl)
        } else {
            context.getString(
                R.string.share_description_without_branch_promocode,
                year,
                brandName,
                brandUrl
            )
        }
    }

    fun saveBitmapAsync(
        file: File,
        bitmap: Bitmap
    ): Single<File> {
        // fromCallable defers the write until subscription and turns a thrown exception into
        // onError; subscribeOn runs it on the io scheduler.
        return Single.fromCallable {
            saveBitmapAsPng(file, bitmap)
        }.subscribeOn(SchedulersProvider.io())
    }
}
