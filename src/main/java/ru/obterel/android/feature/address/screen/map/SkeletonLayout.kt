/*
 * startLoading dims to 0.4 alpha over 600 ms, then restores full alpha only if the view is still
 * shown. stopLoading cancels any fade and resets alpha to 1.
 */
package ru.obterel.android.feature.address.screen.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A grey placeholder of the address lines that fades in and out while the address loads. */
class SkeletonLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun startLoading() {
        animate().alpha(0.4f).setDuration(600).withEndAction { if (isShown) animate().alpha(1f).setDuration(600) }
    }

    fun stopLoading() {
        animate().cancel()
        alpha = 1f
    }
}
