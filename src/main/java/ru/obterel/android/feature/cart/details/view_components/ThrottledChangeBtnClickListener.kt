/*
 * Wraps a click listener with a time gate whose only state is the time of the last click that
 * passed.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.view.View

/** Passes a click on to [listener] only when more than [delayMillis] went by since the last one passed. */
class ThrottledChangeBtnClickListener(
    private val delayMillis: Long,
    private val listener: View.OnClickListener,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // The check is strictly greater: with delayMillis 1000 and a pass at 5000, a click at 6000
        // is dropped and one at 6001 passes. Dropped clicks don't move the window.
        if (currentTime - lastClickTime > delayMillis) {
            lastClickTime = currentTime
            listener.onClick(view)
        }
    }
}
