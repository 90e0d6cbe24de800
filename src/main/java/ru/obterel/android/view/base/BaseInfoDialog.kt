package ru.obterel.android.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import components.dalterel.button.ButtonSize
import components.dalterel.button.ButtonStyle
import components.dalterel.button.dalterelButton
import app.composables.spacerOfHeight
import typography.AppTypographyLocal
import ru.obterel.android.R

/**
 * Builds its whole UI in Compose, so create it through newInstance; otherwise requireArguments
 * throws once content is composed.
 */
class BaseInfoDialog : BaseBottomSheet() {
    /**
     * Null because the view comes from onCreateView as a ComposeView, not from an inflated layout.
     */
    override val layoutResId: Nothing?
        get() = null

    /**
     * Prints the argument Bundle as is, so title and message text appear in the output.
     */
    fun describe(): String = "BaseInfoDialog with arguments: $arguments"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A missing key gives an empty title rather than null, so the layout keeps its
                // spacing even with no text.
                val title = requireArguments().getString(BaseInfoDialog.ARG_TITLE).orEmpty()
                val message = requireArguments().getString(BaseInfoDialog.ARG_MESSAGE).orEmpty()
                // Overrides the default button label, so this dialog shows the close text rather
                // than the ok text.
                val buttonText = stringResource(id = R.string.close) // Localized text for the button

                BaseInfoDialogCompose(
                    title = title,
                    message = AnnotatedString(message),
                    dismissClick = { dismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    buttonText = buttonText
                )
            }
        }
    }

    companion object {
        /**
         * Keys are private, so newInstance is the only place that can supply them; the fragment
         * framework keeps the arguments across recreation.
         */
        private const val ARG_TITLE = "BaseInfoDialog.ARG_TITLE"
        private const val ARG_MESSAGE = "BaseInfoDialog.ARG_MESSAGE"

        /**
         * A composable that renders the content of the dialog with a localized button text.
         *
         * @param title The title to be displayed.
         * @param message The message or content to be displayed as an AnnotatedString.
         * @param dismissClick Callback triggered when the button is clicked.
         * @param buttonText Text to display on the dismiss button, passed as a localized string.
         * @param titleSpacing Space above the title.
         * @param messageSpacing Space above the message.
         * @param buttonSpacing Space between the message and button.
         */
        @Composable
        fun BaseInfoDialogCompose(
            title: String,
            message: AnnotatedString,
            dismissClick: () -> Unit,
            modifier: Modifier = Modifier, // Accept modifier for padding and other styling
            buttonText: String = stringResource(id = R.string.ok),
            titleSpacing: Dp = 38.dp,
            messageSpacing: Dp = 38.dp,
            buttonSpacing: Dp = 24.dp
        ) {
            // Styles come from the surrounding theme, so calling this outside that theme gives
            // whatever default the local holds.
            val typography = AppTypographyLocal.current
            Column(
                modifier = modifier
            ) {
                // Spacer above the title
                spacerOfHeight(titleSpacing)
                // Display the title
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.black),
                    style = typography.titleDefault
                )
                // Spacer above the main message
                spacerOfHeight(messageSpacing)
                // Display message as an AnnotatedString
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.black),
                    style = typography.bodyDefault
                )

                // Spacer between message and button
                spacerOfHeight(buttonSpacing)
                // Dismiss button
                dalterelButton(
                    content = { style, color ->
                        Text(text = buttonText, color = color, style = style)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    size = ButtonSize.Default,
                    style = ButtonStyle.PRIMARY,
                    onClick = dismissClick
                )
            }
        }

        /**
         * Both strings are required, but an empty string is allowed and simply renders an empty
         * text.
         */
        fun newInstance(title: String, message: String): BaseInfoDialog =
            BaseInfoDialog().apply {
                // Replaces any existing arguments. Text stored here outlives process death, unlike
                // constructor parameters.
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_MESSAGE to message
                )
            }

    }

}
