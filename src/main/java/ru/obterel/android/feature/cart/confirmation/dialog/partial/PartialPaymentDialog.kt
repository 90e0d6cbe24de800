/*
 * Lets the user pick, on a slider, how many bonuses to apply to the order. The amounts arrive as a
 * serializable Params through newInstance. onViewCreated derives the slider's range from them, and
 * the confirm button returns the slider's whole value to the parent. The binding lives only
 * between onCreateView and onDestroyView.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogPartialPaymentBinding
import java.io.Serializable

/**
 * Lets the user choose how many bonuses pay for part of the order. The choice goes back to the
 * parent under REQUEST_KEY with the amount under CHOSEN_BONUSES.
 */
class PartialPaymentDialog : BottomSheetDialogFragment() {

    /**
     * balance: the user's bonuses; amount: the bonuses applied now; maxBonuses: the most the
     * settings allow; cartTotal: the bonuses the cart can take; userBonuses: the balance again.
     */
    data class Params(
        val balance: Int,
        val amount: Float,
        val maxBonuses: Int,
        val cartTotal: Int,
        val userBonuses: Int
    ) : Serializable

    /**
     * Nullable so the view can be released in onDestroyView while the fragment itself lives on.
     */
    private var binding: DialogPartialPaymentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPartialPaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without params the dialog stays unset.
        val params = BundleCompat.getSerializable(requireArguments(), ARG_PARAMS, Params::class.java) ?: return
        // The most to spend is the smallest of the balance, the settings' limit and what the cart takes.
        val max = minOf(params.balance, params.maxBonuses, params.cartTotal).coerceAtLeast(0)
        val binding = binding ?: return
        binding.balance.text = getString(R.string.partial_payment_balance, params.balance)
        // Material's Slider needs valueTo above valueFrom, which defaults to 0, so a max of 0
        // still gets a range of 0 to 1 and the slider is disabled below.
        binding.slider.valueTo = max.coerceAtLeast(1).toFloat()
        binding.slider.stepSize = 1f
        // The value must lie in range and on a step of 1, so amount is clamped and cut to a whole
        // number. Example: 37.6 with max 120 gives 37, and 150 gives 120.
        binding.slider.value = params.amount.coerceIn(0f, max.toFloat()).toInt().toFloat()
        binding.slider.isEnabled = max > 0
        binding.chosen.text = binding.slider.value.toInt().toString()
        binding.slider.addOnChangeListener { _, value, _ -> binding.chosen.text = value.toInt().toString() }
        binding.confirmButton.setOnClickListener {
            // The result goes to the parent's fragment manager under REQUEST_KEY; the bonuses are
            // an Int under CHOSEN_BONUSES.
            setFragmentResult(REQUEST_KEY, bundleOf(CHOSEN_BONUSES to binding.slider.value.toInt()))
            dismiss()
        }
    }

    override fun onDestroyView() {
        // The view is released before super, so no later code reaches the old views through
        // binding.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_KEY = "PartialPaymentDialog.REQUEST_KEY"
        const val CHOSEN_BONUSES = "PartialPaymentDialog.CHOSEN_BONUSES"
        private const val ARG_PARAMS = "PartialPaymentDialog.ARG_PARAMS"

        fun newInstance(params: Params) = PartialPaymentDialog().apply {
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }
}
