/*
 * Hides the soft keyboard through the window token of the focused view, falling back to the decor
 * view when nothing has focus. A null dialog, or one without a window, is ignored.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun hideKeyboard(activity: Activity) {
        hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)
    }

    fun hideKeyboard(dialog: Dialog?) {
        val window = dialog?.window ?: return
        hideKeyboard(dialog.context, window.currentFocus ?: window.decorView)
    }

    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
