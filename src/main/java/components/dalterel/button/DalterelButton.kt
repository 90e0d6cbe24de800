/*
 * Three public button variants (general, text-only and icon-only) each fill in a content lambda
 * and pass their options to dalterelButtonLayout, which does the shared work. The layout keeps one
 * remembered interaction source and reads its pressed state. It combines that state with style,
 * loading and the palette saturations through ButtonDefaults.colors, then hands the resulting
 * ButtonColors to the content lambda inside a Row. The layout animates the background, attaches a
 * click handler only when onClick is given, and shows a spinner in place of the content while
 * loading.
 */
package components.dalterel.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.composables.spacerOfHeight

/** Render a dalterel button. */
@Composable
fun dalterelButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    startIcon: ImageVector? = null,
    endIcon: ImageVector? = null,
    content: @Composable ((TextStyle, Color) -> Unit)? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    style: ButtonStyle = ButtonStyle.UNSPECIFIED,
    reversed: Boolean = true,
    textStyle: TextStyle = size.textStyle,
    iconOnly: Boolean = content == null && (startIcon != null || endIcon != null),
    palette: ButtonPalette = ButtonDefaults.palette(),
    wrapWidth: Boolean = false,
    forceActive: Boolean = false,
    iconSpacing: Boolean = true,
    padding: PaddingValues? = null,
    onClick: (() -> Unit)? = null
) {
    // When the caller does not set iconOnly, it is true only when there is no content and at least
    // one icon, so a lone icon gets square padding.
    dalterelButtonLayout(
        wrapWidth = wrapWidth,
        forceActive = forceActive,
        modifier = modifier,
        contentModifier = contentModifier,
        loading = loading,
        enabled = enabled,
        size = size,
        style = style,
        reversed = reversed,
        iconOnly = iconOnly,
        padding = padding,
        palette = palette,
        onClick = onClick
    ) { colors ->
        val contentColor = colors.contentColor(enabled)

        // The start icon is tinted with iconColor, but the end icon below uses contentColor, so
        // the two icons can differ in colour. The gap after the icon is skipped for icon-only
        // buttons, so two icons with no content sit flush together.
        startIcon?.let {
            Icon(
                imageVector = it,
                contentDescription = it.toString(),
                modifier = Modifier.size(size.iconSize),
                tint = colors.iconColor(enabled)
            )

            if (iconSpacing && !iconOnly) spacerOfHeight(size.spacing)
        }

        // weight(1f, false) lets the text take the remaining row width without forcing the row to
        // fill, which keeps the icons at full size. The font size always comes from size, even
        // when a custom textStyle is passed.
        content?.let {
            Box(
                modifier = Modifier.weight(1f, false).widthIn(min = size.iconSize),
                contentAlignment = Alignment.CenterStart
            ) { it(textStyle.copy(fontSize = size.fontSize), contentColor) }
        }

        endIcon?.let {
            // This mirrors the start-icon gap: it is placed before the end icon and only when
            // content or a start icon may precede it.
            if (iconSpacing && !iconOnly) spacerOfHeight(size.spacing)
            Icon(
                modifier = Modifier.size(size.iconSize),
                imageVector = it,
                contentDescription = it.toString(),
                tint = contentColor
            )
        }
    }
}

/** Render a text dalterel button. */
@Composable
fun dalterelButtonText(
    text: @Composable (TextStyle, Color) -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    reversed: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    style: ButtonStyle = ButtonStyle.UNSPECIFIED,
    textStyle: TextStyle = size.textStyle,
    palette: ButtonPalette = ButtonDefaults.palette(),
    wrapWidth: Boolean = false,
    forceActive: Boolean = false,
    padding: PaddingValues? = null,
    onClick: (() -> Unit)? = null
) {
    // Passing iconOnly = false makes the row use the caller's padding, or size.contentPadding when
    // that is null.
    dalterelButtonLayout(
        wrapWidth = wrapWidth,
        forceActive = forceActive,
        modifier = modifier,
        contentModifier = contentModifier,
        loading = loading,
        enabled = enabled,
        size = size,
        style = style,
        reversed = reversed,
        iconOnly = false,
        padding = padding,
        palette = palette,
        onClick = onClick
    ) { colors ->
        text(textStyle.copy(fontSize = size.fontSize), colors.contentColor(enabled))
    }
}

/** Render an icon-only dalterel button. */
@Composable
fun dalterelButtonIcon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    contentDescription: String = icon.toString(),
    loading: Boolean = false,
    enabled: Boolean = true,
    reversed: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    style: ButtonStyle = ButtonStyle.UNSPECIFIED,
    palette: ButtonPalette = ButtonDefaults.palette(),
    wrapWidth: Boolean = false,
    forceActive: Boolean = false,
    padding: PaddingValues? = null,
    onClick: (() -> Unit)? = null
) {
    // With iconOnly = true the padding argument is ignored and the row pads by (size.height -
    // size.iconSize) / 2 on every side.
    dalterelButtonLayout(
        wrapWidth = wrapWidth,
        forceActive = forceActive,
        modifier = modifier,
        contentModifier = contentModifier,
        loading = loading,
        enabled = enabled,
        size = size,
        style = style,
        reversed = reversed,
        iconOnly = true,
        padding = padding,
        palette = palette,
        onClick = onClick
    ) { colors ->
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(size.iconSize),
            tint = colors.iconColor(enabled)
        )
    }
}

/** Lay out the shared dalterel button container and its content row. */
@Composable
fun dalterelButtonLayout(
    wrapWidth: Boolean,
    forceActive: Boolean,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    style: ButtonStyle = ButtonStyle.UNSPECIFIED,
    reversed: Boolean = true,
    iconOnly: Boolean = false,
    padding: PaddingValues? = null,
    palette: ButtonPalette,
    onClick: (() -> Unit)?,
    content: @Composable RowScope.(ButtonColors) -> Unit,
) {
    // The same source is handed to clickable below, so the presses it records drive isPressed and
    // the pressed colours.
    val source = remember { MutableInteractionSource() }
    // This can only become true when onClick is non-null, because no clickable is attached
    // otherwise.
    val isPressed by source.collectIsPressedAsState()
    // forceActive is ORed in, so the button keeps its pressed colours permanently regardless of
    // touch.
    val colors = ButtonDefaults.colors(
        style = style,
        isPressed = forceActive || isPressed,
        loading = loading,
        saturationDefault = palette.saturationDefault,
        saturationDefaultPressed = palette.saturationDefaultPressed,
        saturationPrimary = palette.saturationPrimary,
        saturationPrimaryPressed = palette.saturationPrimaryPressed,
        saturationSecondary = palette.saturationSecondary,
        saturationTertiary = palette.saturationTertiary,
        saturationTertiaryPressed = palette.saturationTertiaryPressed
    )
    // Changes in enabled, pressed or loading state fade the background colour instead of switching
    // it instantly.
    val background = animateColorAsState(colors.backgroundColor(enabled), label = "")
    // This holds the row's last measured size in pixels. It starts at 0×0, which makes the loading
    // box fall back to wrapContentSize until a first layout has happened.
    var dummySize by remember { mutableStateOf(IntSize(0, 0)) }

    // clip comes before background and clickable, so both the fill and the touch area follow
    // size.shape.
    Box(
        modifier = modifier
            .clip(size.shape)
            .background(color = background.value)
            .let { base ->
                onClick?.let {
                    // indication = null draws no ripple, so press feedback comes only from the
                    // colour change. When enabled is false the modifier stays in place but ignores
                    // clicks.
                    base.clickable(
                        interactionSource = source,
                        indication = null,
                        enabled = enabled
                    ) { it() }
                } ?: base
            }
            .semantics {
                // The Button role is set even when onClick is null and the button cannot be
                // clicked.
                role = Role.Button
            },
        contentAlignment = Alignment.Center
    ) {
        // Without wrapWidth the row is at least as wide as size.height, so an icon-only button is
        // square and a text button grows to fit its text; wrapWidth lets it grow to fit its content.
        Row(
            modifier = (if (wrapWidth) contentModifier.animateContentSize().wrapContentWidth() else contentModifier.animateContentSize()
                .widthIn(min = size.height))
                .let { modifier ->
                    when {
                        // For example, a height of 40dp and an icon of 24dp give 8dp of padding on
                        // each side, so the content is 24 + 16 = 40dp and the button is square.
                        iconOnly -> modifier.padding((size.height - size.iconSize) / 2)
                        // A caller-supplied padding only applies when the button is not icon-only.
                        padding == null -> modifier.padding(size.contentPadding)
                        else -> modifier.padding(padding)
                    }
                }
                .onGloballyPositioned { coordinates ->
                    dummySize = coordinates.size
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (reversed) Arrangement.End else Arrangement.Start
        ) {
            // While loading, the content lambda is not invoked at all, so its composables leave
            // composition until loading ends.
            if (loading) {
                // Keeps the last measured content size so the button does not shrink while loading.
                Box(
                    modifier = if (dummySize.width > 0 && dummySize.height > 0) {
                        // Density is needed to convert the pixel size recorded by
                        // onGloballyPositioned into dp for Modifier.size.
                        val density = LocalDensity.current
                        Modifier.size(
                            with(density) { dummySize.width.toDp() },
                            with(density) { dummySize.height.toDp() }
                        )
                    } else {
                        // This branch applies before the row has ever been measured, for example
                        // when the button is first shown already loading.
                        Modifier.wrapContentSize()
                    },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The spinner uses the same content colour the text would have and the icon
                    // size, centred in the preserved box.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(size.iconSize),
                        color = colors.contentColor(enabled),
                        strokeWidth = 2.dp
                    )
                }
            } else {
                // Content receives the same ButtonColors that produced the background, so its
                // colours stay consistent with the current pressed and loading state.
                content(colors)
            }
        }
    }
}
