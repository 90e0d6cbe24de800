/*
 * Holds the two composable label lambdas that the exit dialog uses as button content: one renders
 * the logout string and the other the cancel string. Each takes a TextStyle and a Color from its
 * caller and applies them to a Text, so the button decides how the label looks.
 */
package app.profile.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import ru.obterel.android.R

object ProfileDialogComposables {

    /**
     * Read-only accessor that returns the same private lambda instance on every read.
     */
    val messageLambda: @Composable (TextStyle, Color) -> Unit
        get() = dialogMessageLambda

    val actionLambda: @Composable (TextStyle, Color) -> Unit
        get() = dialogActionLambda



    private val dialogMessageLambda: @Composable (TextStyle, Color) -> Unit =
        { fontStyle: TextStyle, color: Color ->
            Text(
                text = stringResource(R.string.account_profile_logout),
                color = color,
                style = fontStyle
            )
        }


    private val dialogActionLambda: @Composable (TextStyle, Color) -> Unit =
        { fontStyle: TextStyle, color: Color ->
            Text(
                text = stringResource(R.string.app_cancel),
                color = color,
                style = fontStyle
            )
        }


}
