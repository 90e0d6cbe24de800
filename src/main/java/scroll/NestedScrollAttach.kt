/*
 * Ties a NestedScrollView scroll listener to a lifecycle.
 */
package scroll

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Sets the scroll listener for the owner's lifetime and returns it; it is removed on destroy. */
fun NestedScrollView.attach(
    owner: LifecycleOwner,
    scrollListener: NestedScrollView.OnScrollChangeListener
): NestedScrollView.OnScrollChangeListener {
    // Replaces any scroll listener already set, since the view holds only one.
    setOnScrollChangeListener(scrollListener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The cast picks the NestedScrollView overload, which a bare null would leave
            // ambiguous. It clears whatever listener is set at destroy time.
            setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    })
    return scrollListener
}
