/*
 * Builds a two-button alert and reports the choice as a fragment result. The same string is both
 * the request key and the bundle key, so a listener registered for "repeat_order" reads the answer
 * from the bundle under that key.
 */
package ru.obterel.android.feature.order.finished

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

/**
 * Asks whether to repeat the order; answers under the key "repeat_order" with 1 to repeat or 2 not
 * to.
 */
class RepeatOrderDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.repeat_order_title)
            .setMessage(R.string.repeat_order_message)
            .setPositiveButton(R.string.repeat_order_confirm) { _, _ -> answer(REPEAT) }
            .setNegativeButton(R.string.repeat_order_cancel) { _, _ -> answer(KEEP) }
            .create()

    /**
     * Dismissing the dialog without pressing a button sends no result, so a listener has to allow
     * for getting no answer.
     */
    private fun answer(value: Int) {
        setFragmentResult(KEY, bundleOf(KEY to value))
    }

    companion object {
        private const val KEY = "repeat_order"
        private const val REPEAT = 1
        private const val KEEP = 2

        fun newInstance(): RepeatOrderDialog = RepeatOrderDialog()
    }
}
