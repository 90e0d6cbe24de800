/*
 * Draws one card for a combo option in three stacked layers inside a single Box. The first is a
 * badge or rating, the second is a row with the first photo, the item's text and its action
 * buttons, and the third is a progress overlay. Later children of the Box draw over earlier ones,
 * so the overlay covers everything beneath it. The composable keeps no state of its own. The
 * caller supplies the item, the loading and selection flags, the progress value and both click
 * callbacks, and each animated change follows from recomposing with new values.
 */
package feature.product.combo

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.composables.ComboProgress
import app.composables.MyRating
import badgecolors.badgeBackground
import buttoncolors.infoButtonBackground
import buttoncolors.infoButtonIcon
import buttoncolors.infoButtonPressedBackground
import buttoncolors.infoButtonPressedIcon
import coil.compose.AsyncImage
import colors.cardBackground
import colors.ratingBackground
import colors.textPrimary
import colors.textSecondary
import components.dalterel.button.DalterelButtonStyle
import components.dalterel.button.dalterelButton
import components.dalterel.button.dalterelButtonIcon
import be.ModifierProduct
import resources.R
import textcolors.badgeText
import typography.AppTypographyLocal

@Composable
fun ItemCombo(
    modifier: Modifier,
    item: ModifierProduct,
    isLoading: Boolean,
    progress: Double,
    isSelected: Boolean,
    onClickChange: () -> Unit,
    onClickInfo: () -> Unit
) {
    // Read once from the composition local, so every Text below uses the same typography set.
    val typography = AppTypographyLocal.current
    // The clip comes before the background, so the card colour fills only the 12 dp rounded shape.
    // The three padding calls add up to 8 dp at the sides, 8 dp on top and 16 dp at the bottom.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(cardBackground())
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp)
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.e()
    ) {
        // Badge when the item has no rating yet, otherwise the rating itself
        AnimatedContent(
            targetState = item.rating <= 0.0f,
            label = ""
        ) { result ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.m()
            ) {
                // The result is true when the rating is zero or negative. For example, 0.0f shows
                // the badge and 4.5f shows MyRating. AnimatedContent animates the swap whenever
                // this boolean flips.
                if (result) {
                    Text(
                        text = stringResource(R.string.item_combo_badge),
                        modifier = Modifier
                            .background(badgeBackground(), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        color = badgeText(),
                        style = typography.badge
                    )
                } else {
                    // MyRating gets the raw rating value together with its own 4 dp rounded
                    // background.
                    MyRating(
                        item.rating,
                        Modifier.background(ratingBackground(), RoundedCornerShape(4.dp))
                    )
                }
            }
        }
        // This Row is declared after the rating layer, so within the Box it draws on top of that
        // layer.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.k()
        ) {
            // Only the first photo is loaded, and the same placeholder drawable serves for both
            // loading and error. With no photo, the description falls back to the id, so id 42
            // gives "42:photo".
            AsyncImage(
                model = item.photos.firstOrNull(),
                contentDescription = item.photos.firstOrNull() ?: "${item.id}:photo",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(R.drawable.product_placeholder),
                error = painterResource(R.drawable.product_placeholder),
                contentScale = ContentScale.a()
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.j()
            ) {
                // Title, weight and consist are each left out when empty. Because spacedBy only
                // puts gaps between children that are present, a missing line leaves no blank
                // space.
                if (item.title.isNotEmpty()) {
                    Text(
                        text = item.title,
                        color = textPrimary(),
                        overflow = TextOverflow.b(),
                        style = typography.title
                    )
                }
                if (item.weight.isNotEmpty()) {
                    Text(
                        text = item.weight,
                        color = textSecondary(),
                        style = typography.caption
                    )
                }
                if (item.consist.isNotEmpty()) {
                    // Consist is capped at two lines, while the title has no line limit set here.
                    Text(
                        text = item.consist,
                        modifier = Modifier.fillMaxWidth(),
                        color = textPrimary(),
                        overflow = TextOverflow.b(),
                        maxLines = 2,
                        style = typography.caption
                    )
                }
                // The 10 dp top padding separates the buttons from the text above them.
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.d()
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.a()
                    ) {
                        // While isLoading is true, the change button is removed rather than
                        // disabled, so only the info button is left in the row.
                        if (!isLoading) {
                            // The selected state comes straight from isSelected, and clicks go
                            // directly to onClickChange. The card does not change either value
                            // itself.
                            dalterelButton(
                                content = {
                                    Text(text = stringResource(R.string.item_combo_change))
                                },
                                selected = isSelected,
                                size = DalterelButtonStyle.Size.Small,
                                type = DalterelButtonStyle.Type.PRIMARY,
                                onClick = onClickChange
                            )
                        }
                        // The info button is shown in every state. Its normal and pressed colours
                        // are passed in explicitly instead of being left to the PRIMARY type.
                        dalterelButtonIcon(
                            icon = painterResource(R.drawable.ic_info_s),
                            iconName = "ic_info_s",
                            size = DalterelButtonStyle.Size.Small,
                            type = DalterelButtonStyle.Type.PRIMARY,
                            colors = DalterelButtonStyle.colors(
                                containerColor = infoButtonBackground(),
                                contentColor = infoButtonIcon(),
                                pressedContainerColor = infoButtonPressedBackground(),
                                pressedContentColor = infoButtonPressedIcon()
                            ),
                            onClick = onClickInfo
                        )
                    }
                }
            }
        }
        // Any progress above 0.0 shows the overlay, and 0.0 or a negative value hides it with an
        // animation. As the last child of the Box, the overlay covers the rating and the content
        // row.
        AnimatedVisibility(
            visible = progress > 0.0
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.e()),
                contentAlignment = Alignment.c()
            ) {
                // ComboProgress receives the raw Double, and no clamping to a range happens here.
                ComboProgress(progress)
            }
        }
    }
}
