/*
 * Draws a toolbar header in Compose as a column: a row holding an optional start icon, a title box
 * and an optional end icon, then an optional subtitle line. The three padding helpers at the end
 * set the vertical spacing in the row and under the subtitle. They choose values by whether the
 * style is centered and whether the subtitle is empty, so the icons and title share the same top
 * and bottom insets. The start icon, the title and the subtitle all call the same start-click
 * callback.
 */
package dalterel.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import extensions.onTap
import toolbar.ScreenTitle
import toolbar.ToolbarStyle
import ru.obterel.android.R
import theme.GoulashTheme
import typography.AppTypography

@Composable
fun DalterelToolbar(
    state: ScreenTitle,
    modifier: Modifier = Modifier.fillMaxWidth(),
    startIconTint: Color = GoulashTheme.contentPrimary(),
    endIconTint: Color = GoulashTheme.contentPrimary(),
    titleColor: Color = GoulashTheme.contentPrimary(),
    titleStyle: TextStyle = AppTypography.toolbarTitle(),
    subtitleColor: Color = GoulashTheme.contentSecondary(),
    subtitleStyle: TextStyle = AppTypography.toolbarSubtitle(),
    style: ToolbarStyle = ToolbarStyle.DEFAULT,
    showStartSpace: Boolean = false,
    hasEndPadding: Boolean = true,
    defaultPadding: Dp = 8.dp,
    fillTitle: Boolean = true,
    @DrawableRes
    startIconRes: Int? = null,
    @DrawableRes
    endIconRes: Int? = null,
    onStartIconClick: () -> Unit = {},
    onEndIconClick: () -> Unit = {},

    ) {
    val title = state.title
    val subTitle = state.subtitle
    // Centered styles get square corners; other styles get 24dp rounded top corners. The
    // background comes after the clip, so it is clipped to that shape.
    Column(
        modifier = modifier
            .clip(
                if (style.isCentered) RoundedCornerShape(0.dp)
                else RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .background(GoulashTheme.background())
    ) {
        // This reuses the caller's modifier, so whatever is passed in (fillMaxWidth by default)
        // applies to both the Column and this Row.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // The start slot appears for a real icon or for showStartSpace alone. In both cases
            // the title loses its own side padding and the subtitle is indented to match.
            if (startIconRes != null || showStartSpace) {
                Icon(
                    modifier = Modifier
                        .onTap(onStartIconClick)
                        .padding(
                            start = 16.dp,
                            end = 8.dp,
                            top = iconBottomPadding(style),
                            bottom = iconTopPadding(style, subTitle.isEmpty(), defaultPadding)
                        )
                        .size(24.dp),
                    // Without an icon, the start space is filled by a placeholder drawable
                    painter = painterResource(startIconRes ?: R.drawable.toolbar_start_space),
                    contentDescription = "Toolbar start icon",
                    tint = startIconTint,
                )
            }
            // With weight, the title box takes the leftover width and pushes the end icon to the
            // edge. Example: non-centered style, no subtitle, start slot present gives bottom 28dp
            // and top 24dp - 3dp = 21dp. Without a start slot, the top is 24dp with 16dp on each
            // side.
            Box(
                modifier = Modifier
                    .then(
                        if (fillTitle || title.isEmpty()) Modifier.weight(1f) else Modifier
                    )
                    .padding(
                        bottom = if (hasEndPadding) iconTopPadding(
                            style,
                            subTitle.isEmpty(),
                            defaultPadding
                        ) else 0.dp
                    )
                    .then(
                        if (startIconRes != null || showStartSpace) Modifier.padding(top = iconBottomPadding(style)- 3.dp)
                        else Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = iconBottomPadding(style)
                        )
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // The title wraps freely only when there is no start icon, no start space and no
                // end icon. Otherwise it is held to one line and ellipsized.
                val maxLines =
                    if (startIconRes == null && !showStartSpace && endIconRes == null) Int.MAX_VALUE else 1
                Text(
                    modifier = Modifier.onTap(onStartIconClick),
                    text = title,
                    color = titleColor,
                    style = titleStyle,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            if (endIconRes != null) {
                Icon(
                    modifier = Modifier
                        .onTap(onEndIconClick)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = iconBottomPadding(style),
                            bottom = iconTopPadding(style, subTitle.isEmpty(), defaultPadding)
                        )
                        .size(24.dp),
                    painter = painterResource(endIconRes),
                    contentDescription = "Toolbar end icon",
                    tint = endIconTint
                )
            }
        }
        // The 48dp indent equals the start icon's 16dp start padding plus its 24dp size plus its
        // 8dp end padding, so the subtitle lines up under the title.
        if (subTitle.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .onTap(onStartIconClick)
                    .padding(
                        start = if (startIconRes != null || showStartSpace) 48.dp else 16.dp,
                        end = 16.dp,
                        bottom = subtitlePadding(style)
                    ),
                text = subTitle,
                color = subtitleColor,
                style = subtitleStyle,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Bottom inset under the subtitle: 16dp when centered, 28dp otherwise.
 */
fun subtitlePadding(style: ToolbarStyle): Dp {
    return if (style.isCentered) 16.dp else 28.dp
}

/**
 * Used as the bottom padding of the icons and the title box. Without a subtitle it is 16dp if
 * centered and 28dp if not. With a subtitle it is always defaultPadding, whatever the style, since
 * the subtitle adds its own spacing below.
 */
fun iconTopPadding(style: ToolbarStyle, subtitleIsEmpty: Boolean, defaultPadding: Dp): Dp {
    return if (style.isCentered && subtitleIsEmpty) 16.dp
    else if (subtitleIsEmpty) 28.dp
    else defaultPadding
}

/**
 * Used as the top padding of the icons and the title box: 16dp when centered, 24dp otherwise. The
 * title box subtracts 3dp when a start slot is present.
 */
fun iconBottomPadding(style: ToolbarStyle): Dp {
    return if (style.isCentered) 16.dp else 24.dp
}
