/*
 * Declares the commands the address map screen accepts, and through each annotation how a call is
 * kept for a detached or recreated view. AddToEndSingle keeps the latest call per method and
 * replays it; OneExecution delivers a call once. SelectAddressOnMapView$$State must use the same
 * strategies.
 */
package addressmap

import address.Address
import app.view.base.BaseView
import app.view.base.BoolStateView
import delivery.Delivery
import delivery.Delivery.DeliveryType
import delivery.DeliveryInfo
import location.UserLocation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The map on which the user picks a delivery address, or a restaurant for pickup. */
interface SelectAddressOnMapView : MvpView, BaseView, BoolStateView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAddress(addressModel: Address)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapTo(addressLocation: UserLocation)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAddressName(name: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDeliveryTypeSelected(current: DeliveryType)

    /**
     * The selected type travels with the list, so a replayed call restores both together.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedDeliveryType: DeliveryType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMapError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTerms(priceTime: DeliveryInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCitySelection(cityId: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDeliverySearch(deliveryTypeOrdinal: Int, currentCityId: Int, currentLocation: UserLocation?)

    /**
     * Kept by method name only, so a newer call replaces the replayed list even when it is for
     * another delivery type.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(deliveryType: DeliveryType, addresses: List<Address>)
}
