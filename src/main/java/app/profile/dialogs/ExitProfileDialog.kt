/*
 * Shows a bottom sheet that asks the user to confirm leaving the profile. The whole sheet is built
 * in Compose inside a ComposeView that onCreateView creates, and no layout is inflated.
 * composeDialog draws a title and two full-width buttons, and onCreateView supplies their
 * callbacks. The primary button posts a fragment result under REQUEST_KEY with LOGOUT set to true
 * and then dismisses. The ghost button only dismisses, so a result listener hears nothing when the
 * user cancels.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import components.dalterel.button.ButtonSize
import components.dalterel.button.ButtonStyle
import components.dalterel.button.dalterelButtonText as goulashButtonText
import app.profile.dialogs.ProfileDialogComposables.actionLambda
import app.profile.dialogs.ProfileDialogComposables.messageLambda
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseBottomSheet
import typography.AppTypographyLocal

class ExitProfileDialog : BaseBottomSheet() {

    /**
     * Stateless layout whose behaviour comes only from the two callbacks. Button labels come from
     * ProfileDialogComposables as lambdas that take a TextStyle and a Color.
     */
    @Composable
    fun composeDialog(
        logoutClick: () -> Unit,
        dismissClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Read from the composition local, so it reflects whatever AppTypographyLocal value an
        // enclosing provider sets.
        val typography = AppTypographyLocal.current
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.cart_clear_pop_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                color = colorResource(
                    id = R.color.primary
                ),
                style = typography.title()
            )
            // Primary action: the label lambda renders the logout text, and clicking runs
            // logoutClick.
            goulashButtonText(
                messageLambda,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                size = ButtonSize.Default,
                style = ButtonStyle.PRIMARY,
                onClick = logoutClick
            )
            // Ghost secondary action labelled with the cancel text. It has no top padding, so the
            // primary button's 8dp bottom padding alone separates the two.
            goulashButtonText(
                actionLambda,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                size = ButtonSize.Default,
                style = ButtonStyle.GHOST,
                onClick = dismissClick
            )
        }
    }


    /**
     * onCreateView builds the view in code, so no layout id is given.
     */
    override val layoutResId: Int? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // A fresh ComposeView created with the fragment's context; the inflater and container are
        // not used.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the view tree is destroyed, which
            // ties its lifetime to the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // On logout the result is set before dismiss(). A listener registered for
                // REQUEST_KEY therefore receives LOGOUT=true even though the sheet closes right
                // after.
                composeDialog(
                    logoutClick = {
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(LOGOUT to true)
                        )
                        dismiss()
                    },
                    dismissClick = {
                        dismiss()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    companion object {
        /**
         * Request key and bundle key for the logout result; a listener must use exactly these
         * strings.
         */
        private const val REQUEST_KEY = "ru.cybernevod.sushisell.ConfirmationExitProfileDialog.REQUEST_KEY"
        private const val LOGOUT = "ru.cybernevod.sushisell.ConfirmationExitProfileDialog.LOGOUT"
    }
}
