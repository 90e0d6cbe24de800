/*
 * Shows a bottom sheet that asks the user to confirm removing the profile, inflated from a layout
 * and reached through a view binding. Once the view exists, initCompose fills an embedded
 * ComposeView with a modal toolbar showing a title and a description. bindListeners then wires the
 * confirm and cancel buttons. Either button posts a fragment result under REQUEST_KEY with CONFIRM
 * set to true or false, then dismisses the sheet.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import dalterel.toolbar.DalterelToolbar
import typography.AppTypography
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogConfirmationRemoveProfileBinding
import ru.obterel.android.view.base.BaseBottomSheet
import toolbar.ScreenTitle
import toolbar.ToolbarStyle

class RemoveProfileDialog : BaseBottomSheet() {

    /**
     * Bound to the inflated view, so it can only be used once the view exists, as in
     * onViewCreated.
     */
    val binding by viewBinding(DialogConfirmationRemoveProfileBinding::bind)

    override val layoutResId: Int? get() {
        return R.layout.dialog_confirmation_remove_profile
    }

    private fun initCompose() {
        val title = ScreenTitle(
            getString(R.string.account_remove_account_dialog_title),
            getString(R.string.account_remove_account_desc)
        )
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Compose draws only the toolbar here; the buttons are ordinary views from the layout.
            setContent {

                DalterelToolbar(
                    title,
                    titleStyle = AppTypography.toolbarTitle(),
                    style = ToolbarStyle.MODAL
                )
            }
        }
    }

    private fun bindListeners() {
        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick()
        }
    }

    /**
     * The result is set before dismiss() so the listener still receives it after the sheet closes.
     */
    private fun onConfirmClick() {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(CONFIRM to true)
        )
        dismiss()
    }

    /**
     * Unlike the exit dialog, cancel also posts a result, here CONFIRM=false. Closing the sheet
     * any other way sends no result.
     */
    private fun onCancelClick() {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(CONFIRM to false)
        )
        dismiss()
    }

    /**
     * super runs first so the base sheet sets up the view. Both helpers then read binding, which
     * needs the created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
        bindListeners()
    }

    companion object {
        private const val REQUEST_KEY = "ru.cybernevod.sushisell.ConfirmationRemoveProfileDialog.REQUEST_KEY"
        private const val CONFIRM = "ru.cybernevod.sushisell.ConfirmationRemoveProfileDialog.CONFIRM"
    }
}
