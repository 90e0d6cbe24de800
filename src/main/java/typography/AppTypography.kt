/*
 * Holds the text styles as vals plus a few functions. title() returns the title val itself, while
 * label(), toolbarTitle() and toolbarSubtitle() build a new TextStyle on every call.
 * AppTypographyLocal defaults to this object, so reading it without a provider still gives these
 * styles.
 */
package typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the Compose design system. Read it as [AppTypography] directly or as
 * AppTypographyLocal.current inside a composition; both give this one object.
 */
object AppTypography {

    val headline = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)

    val title = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)

    val titleDefault = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)

    val body = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)

    /**
     * bodyDefault has the same values as body, but they are separate vals, so changing one leaves
     * the other as it is.
     */
    val bodyDefault = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)

    val regular = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)

    val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)

    val button = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)

    val badge = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)

    fun title(): TextStyle = title

    fun label(): TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)

    fun toolbarTitle(): TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)

    fun toolbarSubtitle(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
}

/**
 * Because this is a static local, providing a different value recomposes the whole content below
 * the provider rather than only the composables that read it.
 */
val AppTypographyLocal = staticCompositionLocalOf { AppTypography }
