/*
 * Keeps a single lazy-list item lambda that renders an 88 dp spacer. getSpacerLambda returns that
 * same stored instance on every call instead of creating a new lambda.
 */
package product.ui.modifiers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.composables.Spacer

object ModifiersProductSingletons {

    private val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerItemLambda.render(this)
    }

    fun getSpacerLambda(): @Composable LazyItemScope.() -> Unit = spacerLambda

    object SpacerItemLambda {
        @Composable
        fun render(item: LazyItemScope) {
            Spacer(88.dp)
        }
    }
}
