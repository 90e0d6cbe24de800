/*
 * Lets a listener observe every touch that passes through the frame before its children see it.
 * The listener only watches and consumes nothing; whether to intercept is still decided by
 * FrameLayout's default.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A frame that shows every touch to its listener before its children get it. */
class InterceptTouchFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var listener: ((MotionEvent) -> Unit)? = null

    fun setOnInterceptTouchListener(listener: (MotionEvent) -> Unit) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        listener?.invoke(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
