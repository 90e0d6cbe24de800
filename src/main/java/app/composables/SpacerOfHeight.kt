/*
 * A vertical gap of the given height, built on a fresh Modifier so callers cannot add others.
 */
package app.composables

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Spacer as LayoutSpacer

@Composable
fun spacerOfHeight(height: Dp) = LayoutSpacer(
    modifier = Modifier.height(height)
)
