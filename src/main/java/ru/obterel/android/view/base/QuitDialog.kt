/*
 * A bottom sheet that asks the user to confirm leaving, drawn with Compose instead of an inflated
 * layout. onCreateView hosts QuitDialogCompose in a ComposeView and supplies the exit action,
 * while the cancel action is wired inside the composable. Choosing exit posts an empty result
 * under REQUEST_KEY to parentFragmentManager and then closes the sheet. A caller that wants to
 * react must listen for REQUEST_KEY on the fragment manager it used to show this dialog.
 */
package ru.obterel.android.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import components.dalterel.button.ButtonSize
import components.dalterel.button.ButtonStyle
import components.dalterel.button.dalterelButton
import app.composables.Spacer
import typography.AppTypographyLocal
import ru.obterel.android.R

class QuitDialog : BaseBottomSheet() {

    /**
     * No layout resource is given; the view comes from onCreateView.
     */
    override val layoutResId: Nothing?
        get() = null

    @Composable
    fun QuitDialogCompose(onQuit: () -> Unit, modifier: Modifier) {
        val typography = AppTypographyLocal.current
        Column(modifier = modifier) {
            Text(
                text = stringResource(id = R.string.this_is_how_we_convince_users_to_go_back),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.black),
                style = typography.titleDefault
            )
            Spacer(Modifier.height(32.dp))
            dalterelButton(
                content = { style, color ->
                    Text(text = stringResource(id = R.string.exit), color = color, style = style)
                },
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.Default,
                style = ButtonStyle.PRIMARY,
                onClick = onQuit
            )
            Spacer(Modifier.height(8.dp))
            // Cancel only dismisses and sets no fragment result, so a listener on REQUEST_KEY is
            // never called for it.
            dalterelButton(
                content = { style, color ->
                    Text(text = stringResource(id = R.string.cancel), color = color, style = style)
                },
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.Default,
                style = ButtonStyle.GHOST,
                onClick = ::dismiss
            )
        }
    }

    fun describe(): String = "QuitDialog with arguments: $arguments"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so a recreated
            // view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The result is set before dismiss, and its empty bundle carries no data:
                // receiving REQUEST_KEY at all means exit was chosen.
                QuitDialogCompose(
                    onQuit = {
                        // Notify the parent that the user confirmed quitting
                        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf())
                        dismiss()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
                )
            }
        }
    }

    companion object {
        /**
         * Public so the parent can register its fragment result listener with the same key.
         */
        const val REQUEST_KEY = "QuitDialog.REQUEST_KEY"
    }
}
