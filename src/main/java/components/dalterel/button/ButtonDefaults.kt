/*
 * Describes how a Compose button looks. ButtonSize holds its dimensions and text style, and
 * ButtonPalette holds its background colours. ButtonDefaults.palette() fills a palette from colour
 * resources. ButtonDefaults.colors() takes a style, the pressed and loading flags and the
 * palette's colours one by one, and returns a ButtonColors whose getters fade each colour for a
 * disabled button. For every style, the content and the icon get the same text colour resource.
 */
package components.dalterel.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obterel.android.R

/** Sizes of a dalterel button. */
enum class ButtonSize(
    val height: Dp,
    val iconSize: Dp,
    val spacing: Dp,
    val fontSize: TextUnit,
    val contentPadding: PaddingValues,
    val shape: Shape,
    val textStyle: TextStyle
) {
    /**
     * Default is the only size: a 48 dp tall button with 24 dp icons, 8 dp between icon and text,
     * 16 sp bold text and 14 dp rounded corners.
     */
    Default(
        height = 48.dp,
        iconSize = 24.dp,
        spacing = 8.dp,
        fontSize = 16.sp,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(14.dp),
        textStyle = TextStyle(fontWeight = FontWeight.Bold)
    )
}

/** Styles of a dalterel button; each picks its background from the [ButtonPalette]. */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    GHOST,
    /**
     * UNSPECIFIED takes the default pair of background colours and the secondary text colour.
     */
    UNSPECIFIED
}

/** Background colours of a dalterel button, idle and pressed. */
@Immutable
data class ButtonPalette(
    val saturationDefault: Color,
    val saturationDefaultPressed: Color,
    val saturationPrimary: Color,
    val saturationPrimaryPressed: Color,
    val saturationSecondary: Color,
    val saturationTertiary: Color,
    val saturationTertiaryPressed: Color
)

/** Colours of a dalterel button in its current pressed and loading state. */
@Immutable
class ButtonColors(
    private val background: Color,
    private val content: Color,
    private val icon: Color
) {
    /**
     * copy sets alpha to 0.4 instead of scaling it, so both an opaque colour and a
     * half-transparent one come out 40% opaque when disabled.
     */
    fun backgroundColor(enabled: Boolean): Color = if (enabled) background else background.copy(alpha = DISABLED_ALPHA)

    fun contentColor(enabled: Boolean): Color = if (enabled) content else content.copy(alpha = DISABLED_ALPHA)

    fun iconColor(enabled: Boolean): Color = if (enabled) icon else icon.copy(alpha = DISABLED_ALPHA)

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}

object ButtonDefaults {

    /**
     * Reads colour resources through colorResource, so it must be called from a composable. The
     * default and secondary backgrounds share one resource, and so do the default-pressed and
     * tertiary-pressed ones.
     */
    @Composable
    fun palette(): ButtonPalette = ButtonPalette(
        saturationDefault = colorResource(R.color.btn_bcg_secondary),
        saturationDefaultPressed = colorResource(R.color.btn_bcg_selector),
        saturationPrimary = colorResource(R.color.btn_bcg_primary),
        saturationPrimaryPressed = colorResource(R.color.btn_bcg_primary_pressed),
        saturationSecondary = colorResource(R.color.btn_bcg_secondary),
        saturationTertiary = colorResource(R.color.btn_bcg_ghost),
        saturationTertiaryPressed = colorResource(R.color.btn_bcg_selector)
    )

    /**
     * Pressed colours apply only while not loading, so a loading button keeps its idle look.
     */
    @Composable
    fun colors(
        style: ButtonStyle,
        isPressed: Boolean,
        loading: Boolean,
        saturationDefault: Color,
        saturationDefaultPressed: Color,
        saturationPrimary: Color,
        saturationPrimaryPressed: Color,
        saturationSecondary: Color,
        saturationTertiary: Color,
        saturationTertiaryPressed: Color
    ): ButtonColors {
        // Example: a button that is pressed while loading gets pressed = false, so PRIMARY keeps
        // saturationPrimary.
        val pressed = isPressed && !loading
        return when (style) {
            ButtonStyle.PRIMARY -> colorResource(R.color.btn_text_primary).let {
                ButtonColors(if (pressed) saturationPrimaryPressed else saturationPrimary, it, it)
            }
            ButtonStyle.SECONDARY -> colorResource(R.color.btn_text_secondary).let {
                // SECONDARY has no pressed colour and uses saturationSecondary in every state.
                ButtonColors(saturationSecondary, it, it)
            }
            ButtonStyle.GHOST -> colorResource(R.color.btn_text_ghost).let {
                // GHOST takes the tertiary pair of background colours.
                ButtonColors(if (pressed) saturationTertiaryPressed else saturationTertiary, it, it)
            }
            ButtonStyle.UNSPECIFIED -> colorResource(R.color.btn_text_secondary).let {
                ButtonColors(if (pressed) saturationDefaultPressed else saturationDefault, it, it)
            }
        }
    }
}
