/*
 * Shows a toast from a fragment's context, by text or by string resource. requireContext throws
 * when the fragment is not attached, and showToast and showToastRes only forward to show.
 */
package utils

import android.widget.Toast
import androidx.fragment.app.Fragment

object Toaster {

    fun show(fragment: Fragment, text: String, duration: Int) {
        Toast.makeText(fragment.requireContext(), text, duration).show()
    }

    fun show(fragment: Fragment, resId: Int, duration: Int) {
        Toast.makeText(fragment.requireContext(), resId, duration).show()
    }

    fun showToast(fragment: Fragment, text: String, duration: Int) = show(fragment, text, duration)

    fun showToastRes(fragment: Fragment, resId: Int, duration: Int) = show(fragment, resId, duration)
}
