/*
 * Two inject overloads; Kotlin picks between them by the static type of the argument.
 */
package di

import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog

/** The product card and the cart's bonus dialog. */
interface ScreenComponent {
    fun inject(dialog: CartItemDialog)
    fun inject(fragment: BonusesAndPromocodesFragment)
}
