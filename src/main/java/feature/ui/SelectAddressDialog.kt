/*
 * Bottom sheet that asks the user to confirm or cancel. It reports true or false under REQUEST_KEY
 * with RESULT_KEY, then dismisses itself. Closing it without either button sets no result, so the
 * listener may receive nothing.
 */
package feature.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.view.base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSelectAddressBinding
import ru.obterel.android.view.base.BaseBottomSheet

class SelectAddressDialog : BaseBottomSheet() {
    private val binding: DialogSelectAddressBinding by viewBinding(DialogSelectAddressBinding::bind)

    override val layoutResId: Int? = R.layout.dialog_select_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(v: View) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
        dismiss()
    }

    private fun onCancelClick(v: View) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "ru.cybernevod.sushisell.SelectAddressDialog.request_key"
        /**
         * This key has no class prefix. It only has to be unique inside the result bundle.
         */
        const val RESULT_KEY = "result_key"

        fun newInstance() = SelectAddressDialog()
    }
}
