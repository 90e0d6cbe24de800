/*
 * Stands in for SelectAddressOnMapView while the screen's view may be detached. Every call becomes
 * a command tagged with its method name and with the strategy its interface method declares, and
 * CommandViewState queues and delivers it. Calls that set state keep only their latest copy and
 * are replayed to a reattached view. One-shot calls such as navigation, map moves and messages run
 * once. The strategies here must match the annotations in SelectAddressOnMapView, otherwise
 * recreating the view would replay or lose the wrong calls.
 */
package addressmap

import viewstates.CommandViewState
import address.Address
import delivery.Delivery
import delivery.Delivery.DeliveryType
import delivery.DeliveryInfo
import location.UserLocation
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the view commands of SelectAddressOnMapView by their strategies and replays them on a reattached view.
 */
class `SelectAddressOnMapView$$State` : CommandViewState<SelectAddressOnMapView>(), SelectAddressOnMapView {

    /**
     * Navigation runs once, so a reattached view is not sent back a second time.
     */
    override fun goBack() =
        command("goBack", OneExecutionStateStrategy::class) { it.goBack() }

    /**
     * Only the latest address is kept and replayed.
     */
    override fun setAddress(addressModel: Address) =
        command("setAddress", AddToEndSingleStrategy::class) { it.setAddress(addressModel) }

    /**
     * A one-time camera move, so a reattached view does not jump back to an old point.
     */
    override fun moveMapTo(addressLocation: UserLocation) =
        command("moveMapTo", OneExecutionStateStrategy::class) { it.moveMapTo(addressLocation) }

    override fun setAddressName(name: String) =
        command("setAddressName", AddToEndSingleStrategy::class) { it.setAddressName(name) }

    /**
     * setDeliveryTypeSelected and showDeliveryTypes use separate tags, so each keeps its own
     * latest call.
     */
    override fun setDeliveryTypeSelected(current: DeliveryType) =
        command("setDeliveryTypeSelected", AddToEndSingleStrategy::class) { it.setDeliveryTypeSelected(current) }

    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedDeliveryType: DeliveryType) =
        command("showDeliveryTypes", AddToEndSingleStrategy::class) { it.showDeliveryTypes(deliveryTypes, selectedDeliveryType) }

    override fun showMapError(message: String) =
        command("showMapError", OneExecutionStateStrategy::class) { it.showMapError(message) }

    override fun showDeliveryTerms(priceTime: DeliveryInfo) =
        command("showDeliveryTerms", OneExecutionStateStrategy::class) { it.showDeliveryTerms(priceTime) }

    /**
     * Opening other screens runs once, so they are not opened again when the view is recreated.
     */
    override fun showCitySelection(cityId: Int?) =
        command("showCitySelection", OneExecutionStateStrategy::class) { it.showCitySelection(cityId) }

    override fun openDeliverySearch(deliveryTypeOrdinal: Int, currentCityId: Int, currentLocation: UserLocation?) =
        command("openDeliverySearch", OneExecutionStateStrategy::class) { it.openDeliverySearch(deliveryTypeOrdinal, currentCityId, currentLocation) }

    override fun showAddresses(deliveryType: DeliveryType, addresses: List<Address>) =
        command("showAddresses", AddToEndSingleStrategy::class) { it.showAddresses(deliveryType, addresses) }

    /**
     * The latest refreshing flag is replayed, so a reattached view shows whether loading is still
     * going on.
     */
    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class) { it.setRefreshing(refreshing) }

    /**
     * Messages and errors run once and are never replayed.
     */
    override fun showError(error: String?) =
        command("showError", OneExecutionStateStrategy::class) { it.showError(error) }

    override fun showMessage(message: Int) =
        command("showMessage", OneExecutionStateStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() =
        command("showDefaultError", OneExecutionStateStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) =
        command("handleError", OneExecutionStateStrategy::class) { it.handleError(e) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }
}
