/*
 * Declares the injection entry points of a host's component. It merges the inject overloads of the
 * listed parent interfaces into one type and adds three of its own, so a single implementation
 * fills every screen a host's container opens.
 */
package di

import app.di.CartComponent
import app.di.ChatComponent
import app.di.DepartmentsComponent
import app.di.LaunchComponent
import app.di.MainComponent
import app.di.SelectDeliveryComponent
import app.di.StoriesComponent
import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.GiftTypeFragment
import ru.obterel.android.view.dialog.SearchFeedbackDialog

/**
 * The component of a host (the activity, the main tabs, the bonus program): the screens opened in
 * its container find it as the component they ask for.
 */
interface BranoNexComponent : MainComponent, CartComponent, CatalogComponent, ScreenComponent, LaunchComponent,
    ChatComponent, DepartmentsComponent, StoriesComponent, SelectDeliveryComponent {
    /**
     * Each overload fills the fields of one screen type, and Kotlin picks the overload from the
     * argument's static type.
     */
    fun inject(fragment: BranoNexFragment)
    fun inject(fragment: GiftTypeFragment)
    fun inject(dialog: SearchFeedbackDialog)
}
