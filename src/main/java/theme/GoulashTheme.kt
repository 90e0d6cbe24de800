/*
 * Gives composables their colours through one object. primary, primaryPush and secondary return
 * constants imported from app.ui.colors. Every other function resolves a ds_ colour resource
 * through colorResource, so those colours follow the resource qualifiers of the current
 * configuration.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.colors.Primary
import app.ui.colors.PrimaryPush
import app.ui.colors.Secondary
import ru.obterel.android.R

/**
 * The colours of the Compose design system, the one home for every colour the composables read.
 * Each resolves a colour resource at call time, so it must be called inside a composable.
 *
 * Names the Compose code uses elsewhere map here: AppColors.primary(), primaryColor(),
 * brandPrimary(), PrimaryColors.primary -> [primary]; surfacePrimaryPush() -> [primaryPush];
 * palette.secondary, PrimaryColors.secondary -> [secondary]; brandOnPrimary() -> [onPrimary];
 * textColor, textPrimary(), ProductColors.textPrimary, AppTheme.titleColor() -> [contentPrimary];
 * contentSecondary(), secondaryTextColor(), textSecondary(), ProductColors.textSecondary,
 * AppTheme.descriptionColor(), AppTheme.footerColor() -> [contentSecondary];
 * backgroundColor(), AppTheme.backgroundColor(), primaryBackground() -> [background];
 * outlineColor -> [outline]; scrimColor -> [scrim].
 */
object GoulashTheme {

    /**
     * Returns the Primary constant itself, so unlike the resource-backed colours below it is the
     * same value in every configuration.
     */
    @Composable
    fun primary(): Color = Primary

    @Composable
    fun primaryPush(): Color = PrimaryPush

    @Composable
    fun secondary(): Color = Secondary

    /**
     * colorResource reads the resources of the current composition, so the colour is looked up
     * again whenever a composable calling this recomposes.
     */
    @Composable
    fun onPrimary(): Color = colorResource(R.color.ds_on_primary)

    @Composable
    fun contentPrimary(): Color = colorResource(R.color.ds_content_primary)

    @Composable
    fun contentSecondary(): Color = colorResource(R.color.ds_content_secondary)

    @Composable
    fun background(): Color = colorResource(R.color.ds_background)

    /**
     * cardBackground appears in none of the name mappings above and has its own resource, separate
     * from background.
     */
    @Composable
    fun cardBackground(): Color = colorResource(R.color.ds_card_background)

    @Composable
    fun outline(): Color = colorResource(R.color.ds_outline)

    @Composable
    fun scrim(): Color = colorResource(R.color.ds_scrim)

    @Composable
    fun surfaceDisabled(): Color = colorResource(R.color.ds_surface_disabled)

    @Composable
    fun surfaceDisabledPush(): Color = colorResource(R.color.ds_surface_disabled_push)

    @Composable
    fun ratingBackground(): Color = colorResource(R.color.ds_rating_background)

    @Composable
    fun badgeBackground(): Color = colorResource(R.color.ds_badge_background)

    @Composable
    fun badgeText(): Color = colorResource(R.color.ds_badge_text)

    /**
     * The info button uses four separate resources: a resting background and icon, plus a pressed
     * background and icon. Changing one shade never moves another.
     */
    @Composable
    fun infoButtonBackground(): Color = colorResource(R.color.ds_info_button_background)

    @Composable
    fun infoButtonIcon(): Color = colorResource(R.color.ds_info_button_icon)

    @Composable
    fun infoButtonPressedBackground(): Color = colorResource(R.color.ds_info_button_pressed_background)

    @Composable
    fun infoButtonPressedIcon(): Color = colorResource(R.color.ds_info_button_pressed_icon)
}
