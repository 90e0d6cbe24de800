package di

import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.view.dialog.StopListDialog

/** The product card and the cart's bonus and stop-list dialogs. */
interface ScreenComponent {
    fun inject(dialog: CartItemDialog)
    fun inject(fragment: BonusesAndPromocodesFragment)
    fun inject(dialog: StopListDialog)
}
