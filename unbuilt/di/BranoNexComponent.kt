package di

import app.di.CartComponent
import app.di.MainComponent
import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.GiftTypeFragment

/**
 * The component of a host screen (the main tabs, the bonus program): the screens opened in its
 * container find it as their main, cart, catalog and screen component.
 */
interface BranoNexComponent : MainComponent, CartComponent, CatalogComponent, ScreenComponent {
    fun inject(fragment: BranoNexFragment)
    fun inject(fragment: GiftTypeFragment)
}
