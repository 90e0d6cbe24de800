/*
 * Forwards a click only when more than delayMillis has passed since the last forwarded one, and
 * passes the address binding's root instead of the clicked view.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.view.View

class ThrottledClickListener(
    private val delayMillis: Long,
    private val listener: View.OnClickListener,
    private val address: CartDetailsAddress,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // With a delay of 1000, a click at 5000 is accepted, clicks at 5800 and 6000 are ignored,
        // and one at 6001 is accepted; the starting value of 0 lets the first click through.
        if (currentTime - lastClickTime > delayMillis) {
            lastClickTime = currentTime
            listener.onClick(address.getBinding().root)
        }
    }
}
