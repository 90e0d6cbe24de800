/*
 * Requests the soft keyboard for the activity's focused view.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Opens the soft keyboard for the view that holds the focus in the activity. */
fun Activity.showKeyboard() {
    // With nothing focused, the decor view is used.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
