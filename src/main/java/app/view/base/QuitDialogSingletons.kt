/*
 * Holds two composable lambdas for the exit dialog: one for the exit question title and one for
 * the yes button. Each is a Text that reads its string resource and takes its style and color from
 * the caller. Keeping them in an object gives every caller the same lambda instance.
 */
package app.view.base

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import ru.obterel.android.R

object QuitDialogSingletons {
    val titleComposable: @Composable (TextStyle, Color) -> Unit = { textStyle, textColor ->
        Text(
            text = stringResource(R.string.message_exit),
            style = textStyle,
            color = textColor
        )
    }
    val buttonComposable: @Composable (TextStyle, Color) -> Unit = { textStyle, textColor ->
        Text(
            text = stringResource(R.string.action_yes),
            style = textStyle,
            color = textColor
        )
    }
}
