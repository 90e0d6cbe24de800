/*
 * Hands every touch on the screen to a single listener just before the normal dispatch to the
 * children.
 */
package ru.obterel.android.feature.cart.details.view_components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Root of the checkout screen: lets the screen see every touch before it is dispatched. */
class CartDetailsRootLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var onDispatchTouchEvent: ((MotionEvent) -> Unit)? = null

    fun setOnDispatchTouchEventListener(listener: (MotionEvent) -> Unit) {
        onDispatchTouchEvent = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before super, so the listener also sees events that a child will consume; it cannot
        // stop dispatch, and the result is always super's.
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
