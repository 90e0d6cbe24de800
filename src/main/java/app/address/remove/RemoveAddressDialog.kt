/*
 * Shows a bottom sheet that asks whether to remove an address and reports the answer through the
 * fragment result API instead of holding a callback. Each of its two buttons posts a Boolean under
 * one shared request key and result key, then dismisses the sheet. A Compose toolbar is set into
 * the binding's toolbar view.
 */
package app.address.remove

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import app.view.base.viewBinding
import androidx.core.os.bundleOf
import dalterel.toolbar.DalterelToolbar
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogRemoveAddressBinding
import ru.obterel.android.view.base.BaseBottomSheet
import toolbar.ScreenTitle
import toolbar.ToolbarStyle

class RemoveAddressDialog : BaseBottomSheet() {

    companion object {
        fun newInstance() = RemoveAddressDialog()
    }

    /**
     * Resolved lazily from the inflated view, so it can only be used from onViewCreated onward, as
     * both setup steps below do.
     */
    val binding by viewBinding(DialogRemoveAddressBinding::bind)

    override val layoutResId = R.layout.dialog_remove_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        initCompose()
    }

    private fun bindClickListeners() {
        with(binding) {
            imbClose.setOnClickListener {
                // The delete button reports true under the request key, while Cancel reports
                // false; the listener tells the two apart by that flag.
                this@RemoveAddressDialog.setFragmentResult(
                    "ru.cybernevod.sushisell.remove_address.request_key",
                    bundleOf(
                        "ru.cybernevod.sushisell.remove_address.result_key" to true
                    )
                )
                // Dismissal comes after the result is set, so the listener receives the answer
                // whichever button closed the sheet.
                dismiss()
            }
            btnCancel.setOnClickListener {
                this@RemoveAddressDialog.setFragmentResult(
                    "ru.cybernevod.sushisell.remove_address.request_key",
                    bundleOf(
                        "ru.cybernevod.sushisell.remove_address.result_key" to false
                    )
                )
                dismiss()
            }
        }
    }

    fun initCompose() {
        val title = ScreenTitle(getString(R.string.access_token_not_found))
        binding.toolbar.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // toolbar lives no longer than the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DalterelToolbar(
                    state = title,
                    style = ToolbarStyle.MODAL
                )
            }
        }
    }
}
