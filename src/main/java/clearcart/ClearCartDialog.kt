/*
 * An alert dialog whose two buttons each post a boolean fragment result before the dialog closes.
 * Closing it any other way, such as back or a tap outside, posts nothing.
 */
package clearcart

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.obterel.android.R

/**
 * Asks whether to empty the cart; answers true or false under "result_key" of the request key
 * the cart screen listens to.
 */
class ClearCartDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.clear_cart_title)
            .setPositiveButton(R.string.clear_cart_confirm) { _, _ -> sendResult(true) }
            .setNegativeButton(R.string.clear_cart_cancel) { _, _ -> sendResult(false) }
            .create()
    }

    private fun sendResult(isClear: Boolean) {
        // The result goes to the listener registered under REQUEST_KEY on the parent fragment
        // manager. The key is private, so the listener must use the same string.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to isClear))
    }

    companion object {
        private const val REQUEST_KEY = "ru.cybernevod.sushisell.request_key"
        private const val RESULT_KEY = "result_key"

        fun newInstance(): ClearCartDialog = ClearCartDialog()
    }
}
