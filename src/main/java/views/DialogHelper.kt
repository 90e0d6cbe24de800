/*
 * One recursive helper that walks a view tree depth-first.
 */
package views

import android.view.View
import android.view.ViewGroup

/** Helpers for dialogs' views. */
object DialogHelper {

    /** Enables or disables the view and every view inside it. */
    fun setViewsEnabled(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
        if (view is ViewGroup) {
            // Child groups recurse in turn, so nesting of any depth is covered.
            for (i in 0 until view.childCount) setViewsEnabled(view.getChildAt(i), isEnabled)
        }
    }
}
