/*
 * Forwards to the show and hide view extensions for callers without a receiver.
 */
package views

import android.view.View
import view.utils.hide
import view.utils.show

object ViewUtils {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}
