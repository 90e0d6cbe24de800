/*
 * Shows a progress ratio as a Material linear indicator 48 dp wide, in the theme's primary and
 * outline colours.
 */
package app.composables

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import theme.GoulashTheme

/** A short bar filled by [ratio] (0..1). */
@Composable
fun ProgressBar(ratio: Double, modifier: Modifier = Modifier) {
    // The Double ratio is narrowed to Float inside the progress lambda.
    LinearProgressIndicator(
        progress = { ratio.toFloat() },
        modifier = modifier.width(48.dp),
        color = GoulashTheme.primary(),
        trackColor = GoulashTheme.outline(),
    )
}
