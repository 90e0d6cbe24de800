/*
 * Draws a compact rating chip: a star icon and the rating rounded to one decimal place, both
 * tinted with the theme's primary color and centred vertically in a padded row. For example, 3.0f
 * shows as "3.0" even in a locale that would format it as "3,0".
 */
package app.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import theme.GoulashTheme
import typography.AppTypographyLocal

@Composable
@SuppressLint("DefaultLocale")
fun Rating(rating: Float, modifier: Modifier = Modifier) {
    // The label style comes from a composition local, so it follows whatever typography the caller
    // provides.
    val typography = AppTypographyLocal.current

    // The padding is chained after the caller's modifier, so it sits inside any background the
    // caller set.
    Row(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star is fixed at 16dp, and its content description is the drawable's resource name.
        Icon(
            painter = painterResource(id = R.drawable.ic_star_fill_l),
            tint = GoulashTheme.primary(),
            contentDescription = "ic_star_fill_l",
            modifier = Modifier.size(16.dp),
        )

        // A 2dp gap keeps the number from touching the star.
        Spacer(modifier = Modifier.size(2.dp))

        // Always show a dot as the decimal separator, whatever the locale
        Text(
            text = String.format("%.1f", rating).replace(",", "."),
            color = GoulashTheme.primary(),
            style = typography.label()
        )
    }
}
