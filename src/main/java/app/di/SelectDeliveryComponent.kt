/*
 * Declares injection for the delivery-address selection flow. It covers the flow fragment, city
 * selection as both a fragment and a dialog, the map picker and address search.
 */
package app.di

import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog

interface SelectDeliveryComponent {
    fun inject(fragment: SelectDeliveryFlowFragment)
    fun inject(fragment: SelectCityFragment)
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(dialog: SelectDeliverySearchDialog)
    /**
     * ChangeIngredientsDialog comes from cart details and is also declared in CartComponent and
     * MainComponent.
     */
    fun inject(dialog: ChangeIngredientsDialog)
    fun inject(dialog: SelectCityDialog)
}
