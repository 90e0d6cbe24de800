/*
 * Colors the system navigation bar once, when this composable enters composition, using dark icons
 * and no enforced contrast.
 */
package app.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Set navigation bar color based [color]
 */
@Composable
fun SetNavigationBarColor(color: Color = Color.White) {
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, the effect runs only once, so a different color passed on a later
    // recomposition is not applied.
    LaunchedEffect(Unit) {
        systemUiController.setNavigationBarColor(
            color = color,
            darkIcons = true,
            navigationBarContrastEnforced = false
        )
    }
}
