/*
 * Renders one product card as a column. The top is an image area with an optional rating badge
 * laid over it. Below it, a lower area fills the remaining height, with the title at its top and
 * the weight at its bottom. A progress bar sits beside the weight only when ratio is positive. The
 * caller's modifier gets 8 dp of inner padding added.
 */
package product.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.GoulashTheme
import typography.AppTypographyLocal
import ru.obterel.android.R
import app.composables.ProgressBar
import app.composables.Rating
import coil.compose.AsyncImage
import be.ModifierProduct

@Composable
fun ItemModifierProduct(modifier: Modifier, item: ModifierProduct, ratio: Double) {
    val typography = AppTypographyLocal.current
    Column(
        modifier = modifier.padding(8.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The first photo is the image model, and AsyncImage shows the placeholder drawable
            // while it loads. The error painter is the same drawable, so a failed load looks the
            // same as a loading one. With no photos, the description falls back to the id, so id
            // 42 gives "42:photo". The height is capped at 158 dp, and Crop fills the full width
            // by trimming whatever overflows.
            AsyncImage(
                model = item.photos.firstOrNull(),
                contentDescription = item.photos.firstOrNull() ?: "${item.id}:photo",
                modifier = Modifier
                    .sizeIn(maxHeight = 158.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(R.drawable.ic_placeholder),
                error = painterResource(R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop,
            )
            // The badge is drawn only for a rating above zero, so a rating of 0 hides it. Because
            // Box stacks its children, the badge overlays the image's top-start corner.
            if (item.rating > 0f) {
                Rating(
                    item.rating,
                    Modifier
                        .padding(4.dp)
                        .background(GoulashTheme.ratingBackground(), RoundedCornerShape(4.dp))
                )
            }
        }
        // weight(1f) makes this area take whatever height the column has left after the image. The
        // area only stretches when the card is given a bounded height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .padding(top = 4.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = item.title,
                    color = GoulashTheme.contentPrimary(),
                    style = typography.title,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = item.weight,
                        color = GoulashTheme.contentSecondary(),
                        style = typography.body,
                    )
                    // A ratio of 0 or below hides the bar. Otherwise the Box fills the rest of the
                    // row, and CenterEnd pushes the bar to the right edge.
                    if (ratio > 0.0) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            ProgressBar(ratio)
                        }
                    }
                }
            }
        }
    }
}
