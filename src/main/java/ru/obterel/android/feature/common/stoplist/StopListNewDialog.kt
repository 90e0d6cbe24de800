/*
 * Plain alert dialog listing cart items that are out of stock. newInstance puts the items and the
 * residual flag into the arguments. onCreateDialog reads them back, puts one name on each line,
 * and appends the residual note after a blank line when the flag is set. OK only closes the
 * dialog.
 */
package ru.obterel.android.feature.common.stoplist

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import ru.obterel.android.R

/**
 * Tells which cart items are out of stock; with showResidual it also says the rest of the cart
 * stays.
 */
class StopListNewDialog : DialogFragment() {

    @Parcelize
    data class StopListItem(val name: String) : Parcelable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing list reads as empty, and the message is then empty too.
        val items = BundleCompat.getParcelableArrayList(args, ARG_ITEMS, StopListItem::class.java).orEmpty()
        // For items Soup and Tea the message is "Soup\nTea".
        val message = items.joinToString("\n") { it.name }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.stop_list_title)
            .setMessage(if (args.getBoolean(ARG_SHOW_RESIDUAL)) message + "\n\n" + getString(R.string.stop_list_residual) else message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_SHOW_RESIDUAL = "show_residual"

        fun newInstance(items: List<StopListItem>, showResidual: Boolean) = StopListNewDialog().apply {
            arguments = bundleOf(ARG_ITEMS to ArrayList(items), ARG_SHOW_RESIDUAL to showResidual)
        }
    }
}
