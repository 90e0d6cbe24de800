/*
 * Shows a full-width bar with an error message and a button, and nothing at all when the state has
 * no error source.
 */
package ru.obterel.android.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.error.handler.RefreshAction
import app.error.model.ErrorSource
import app.error.state.ErrorState
import ru.obterel.android.R
import theme.GoulashTheme

/** The bar at the bottom of the profile that tells of a failed load; its button closes it. */
@Composable
fun BottomUserErrorBar(state: ErrorState, onClose: RefreshAction) {
    // A null source means there is no error to report, so the composable emits nothing.
    val source = state.source ?: return
    Row(
        modifier = Modifier.fillMaxWidth().background(GoulashTheme.cardBackground()).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only FROM_DEVICE picks the no-connection text; every other source shows the server error
        // message.
        Text(
            stringResource(if (source == ErrorSource.FROM_DEVICE) R.string.profile_error_no_connection else R.string.server_error_message),
            modifier = Modifier.weight(1f),
            color = GoulashTheme.contentPrimary(),
        )
        // The button calls refresh on the given action; the bar stays for as long as state.source
        // is non-null.
        TextButton(onClick = onClose::refresh) {
            Text(stringResource(R.string.close), color = GoulashTheme.primary())
        }
    }
}
