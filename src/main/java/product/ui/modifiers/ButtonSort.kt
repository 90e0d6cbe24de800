/*
 * Draws a rounded sort button with a filter icon and the localized sort label, centered in one row
 * and colored from the theme. The button keeps no state of its own. Each press goes through
 * toggleClick, which passes the negation of the caller's selected flag to onClick. The caller must
 * store that value and pass it back as selected, or every press will report the same value.
 */
package product.ui.modifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.composables.Spacer
import ru.obterel.android.R
import theme.GoulashTheme
import typography.AppTypographyLocal

@Composable
fun ButtonSort(
    onClick: (Boolean) -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // The typography is read once from the composition local, and its button style is used for the
    // label below.
    val typography = AppTypographyLocal.current
    // The container takes the theme's secondary color, while the icon, the label and the content
    // color all use primary.
    Button(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = GoulashTheme.secondary(),
            contentColor = GoulashTheme.primary()
        ),
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 8.dp
        ),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is fixed at 16 dp and tinted explicitly, so it does not depend on the
                // button's content color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_filter),
                    contentDescription = "ic_filter",
                    modifier = Modifier.size(16.dp),
                    tint = GoulashTheme.primary()
                )
                Spacer(8.dp)
                // If the row is too narrow, the label is cut off with an ellipsis instead of
                // wrapping.
                Text(
                    text = stringResource(R.string.sort),
                    color = GoulashTheme.primary(),
                    overflow = TextOverflow.Ellipsis,
                    style = typography.button
                )
            }
        },
        onClick = { toggleClick(onClick, selected) }
    )
}

/**
 * This always sends the opposite of the given flag: selected false calls onClick(true), and
 * selected true calls onClick(false).
 */
fun toggleClick(onClick: (Boolean) -> Unit, selected: Boolean) {
    onClick(selected.not())
}
