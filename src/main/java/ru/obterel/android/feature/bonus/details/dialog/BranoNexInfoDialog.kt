/*
 * Shows the bonus program's rules in a bottom sheet as a single TextView. The text comes only from
 * the arguments bundle, so the dialog must be built with newInstance, and it is rebuilt the same
 * way after recreation.
 */
package ru.obterel.android.feature.bonus.details.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import model.BonusProgram
import ru.obterel.android.R

/** The rules of the bonus program: its title, description and the share of an order bonuses pay. */
class BranoNexInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the dialog was created without arguments.
        val args = requireArguments()
        return TextView(requireContext()).apply {
            // A missing title or description is dropped and the remaining parts are separated by
            // blank lines; the percent line is always present and reads 0 if its key is absent.
            text = listOfNotNull(
                args.getString(TITLE),
                args.getString(DESCRIPTION),
                getString(R.string.bonus_percent, args.getInt(PAYMENT_PERCENT), "₽"),
            ).joinToString("\n\n")
        }
    }

    companion object {
        private const val TITLE = "ru.obterel.android.BranoNexInfoDialog.TITLE"
        private const val DESCRIPTION = "ru.obterel.android.BranoNexInfoDialog.DESCRIPTION"
        private const val PAYMENT_PERCENT = "ru.obterel.android.BranoNexInfoDialog.PAYMENT_PERCENT"

        fun newInstance(branoNex: BonusProgram, paymentPercent: Int) = BranoNexInfoDialog().apply {
            arguments = bundleOf(
                TITLE to branoNex.title,
                DESCRIPTION to branoNex.description,
                PAYMENT_PERCENT to paymentPercent,
            )
        }
    }
}
