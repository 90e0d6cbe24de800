/*
 * Shows a full-screen error page whose icon and title depend on where the error came from, and
 * offers a retry button. The values in ErrorState drive a centred message block, and a layer on
 * top holds the footer and the button at the bottom. The screen keeps no state of its own.
 * Pressing the button only calls refresh on the given RefreshAction, and the page recomposes with
 * whatever new ErrorState the caller then passes in.
 */
package app.ui.networkerror

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.dalterel.button.ButtonSize
import components.dalterel.button.ButtonStyle
import components.dalterel.button.dalterelButtonText
import app.error.handler.RefreshAction
import app.error.model.ErrorSource
import ru.obterel.android.R
import app.composables.Spacer
import app.composables.spacerOfHeight
import app.error.state.ErrorState
import theme.GoulashTheme
import typography.AppTypographyLocal

/**
 * Renders the error page for state. Every visual choice depends only on state.source, and only the
 * retry button uses delegate.
 */
@Composable
fun NetworkErrorConnectionScreen(
    state: ErrorState,
    delegate: RefreshAction,
) {
    // Read once, so every text below uses the same typography from the current composition.
    val typography = AppTypographyLocal.current

    // The two children of this Box are stacked. The centred message column comes first, then a
    // full-size layer drawn over it that pins the footer and button to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GoulashTheme.background()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 52.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null source the icon is hidden and animates in when a source appears. The
            // title below still falls back to the internet text, because null is not FROM_BACKEND.
            AnimatedVisibility(visible = state.source != null) {
                // Any non-null source other than FROM_BACKEND gets the connection icon.
                if (state.source == ErrorSource.FROM_BACKEND) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_backend_response_error_icon),
                        contentDescription = "ic_backend_response_error",
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_internet_connection_error_icon),
                        contentDescription = "ic_internet_connection_error",
                    )
                }
            }
            spacerOfHeight(17.dp)
            // Uses the same test as the icon: FROM_BACKEND gives the backend title, and every
            // other value, null included, gives the internet title.
            Text(
                text = stringResource(
                    id = if (state.source == ErrorSource.FROM_BACKEND) {
                        R.string.error_backend_title
                    } else {
                        R.string.error_internet_title
                    }
                ),
                modifier = Modifier.fillMaxWidth(),
                color = GoulashTheme.contentPrimary(),
                textAlign = TextAlign.Center,
                style = typography.headline,
            )
            // The description text is the same for both error sources.
            Text(
                text = stringResource(id = R.string.error_description),
                modifier = Modifier.fillMaxWidth(),
                color = GoulashTheme.contentSecondary(),
                textAlign = TextAlign.Center,
                style = typography.body,
            )
        }
        // navigationBarsPadding keeps the footer and button above the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Footer: Android API level on the left, app version on the right
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Shows the running device's SDK_INT, for example "A.34" on an API 34 device.
                    Text(
                        text = "A." + Build.VERSION.SDK_INT,
                        color = GoulashTheme.contentSecondary(),
                        style = typography.caption,
                    )
                    // The weight takes all the width the two texts leave over, so they sit at
                    // opposite edges even though the row is centred.
                    Spacer(Modifier.weight(1f))
                    // The version is a fixed literal here and is not read from the build.
                    Text(
                        text = "v. 1.60.10",
                        color = GoulashTheme.contentSecondary(),
                        style = typography.caption,
                    )
                }
                // The button holds no retry logic. Each click just forwards to delegate.refresh(),
                // and any change shows up only through a new state.
                dalterelButtonText(
                    text = { textStyle, color ->
                        Text(
                            text = stringResource(R.string.network_error_label),
                            color = color,
                            style = textStyle,
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.Default,
                    style = ButtonStyle.PRIMARY,
                    textStyle = typography.headline,
                    onClick = { delegate.refresh() }
                )
            }
        }
    }
}
