/*
 * An alert dialog that writes one line per DeliveryLevel read from its arguments. It closes on its
 * single button.
 */
package deliveryterms

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.obterel.android.R
import ru.obterel.android.feature.paid_delivery.DeliveryLevel
import utils.PriceFormatter

/**
 * Lists the delivery price for each cart sum level.
 */
class DeliveryTermsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty list, and so an empty message.
        val levels = BundleCompat.getParcelableArrayList(requireArguments(), ARG_LEVELS, DeliveryLevel::class.java).orEmpty()
        val message = levels.joinToString("\n") { level ->
            val price = level.price
            // No price gives the minimum-sum line. A positive price gives the paid line with its
            // amount, and zero or a negative price gives the free line. For example, minAmount
            // 1000 with price 0 gives the free text for 1000.
            when {
                price == null -> getString(R.string.delivery_terms_minimum, PriceFormatter.formatPrice(level.minAmount))
                price > 0 -> getString(R.string.delivery_terms_paid, PriceFormatter.formatPrice(level.minAmount), PriceFormatter.formatPrice(price))
                else -> getString(R.string.delivery_terms_free, PriceFormatter.formatPrice(level.minAmount))
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delivery_terms_title)
            .setMessage(message)
            .setPositiveButton(R.string.delivery_terms_ok, null)
            .create()
    }

    companion object {
        private const val ARG_LEVELS = "ru.obterel.android.DELIVERY_LEVELS"

        fun newInstance(levels: List<DeliveryLevel>): DeliveryTermsDialog = DeliveryTermsDialog().apply {
            // The levels go into the fragment arguments, so the dialog can rebuild its text after
            // recreation.
            arguments = bundleOf(ARG_LEVELS to ArrayList(levels))
        }
    }
}
