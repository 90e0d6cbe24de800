/*
 * Three Spacer overloads delegate to the layout Spacer: one passes a modifier through, and the
 * other two make a square of a given size.
 */
package app.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer as LayoutSpacer

@Composable
fun Spacer(modifier: Modifier) {
    LayoutSpacer(modifier)
}

/**
 * Any number is read as dp, so Spacer(8) gives an 8dp square.
 */
@Composable
fun Spacer(size: Number) = LayoutSpacer(
    modifier = Modifier.size(size.toFloat().dp)
)

@Composable
fun Spacer(size: Dp) = LayoutSpacer(
    modifier = Modifier.size(size)
)
