package addressmap

import address.Address
import delivery.Delivery
import delivery.Delivery.DeliveryType
import delivery.DeliveryInfo
import location.UserLocation
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Keeps the view commands of SelectAddressOnMapView by their strategies and replays them on a reattached view.
 */
class `SelectAddressOnMapView$$State` : MvpViewState<SelectAddressOnMapView>(), SelectAddressOnMapView {

    override fun goBack() =
        command("goBack", OneExecutionStateStrategy::class.java) { it.goBack() }

    override fun setAddress(addressModel: Address) =
        command("setAddress", AddToEndSingleStrategy::class.java) { it.setAddress(addressModel) }

    override fun moveMapTo(addressLocation: UserLocation) =
        command("moveMapTo", OneExecutionStateStrategy::class.java) { it.moveMapTo(addressLocation) }

    override fun setAddressName(name: String) =
        command("setAddressName", AddToEndSingleStrategy::class.java) { it.setAddressName(name) }

    override fun setDeliveryTypeSelected(current: DeliveryType) =
        command("setDeliveryTypeSelected", AddToEndSingleStrategy::class.java) { it.setDeliveryTypeSelected(current) }

    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedDeliveryType: DeliveryType) =
        command("showDeliveryTypes", AddToEndSingleStrategy::class.java) { it.showDeliveryTypes(deliveryTypes, selectedDeliveryType) }

    override fun showMapError(message: String) =
        command("showMapError", OneExecutionStateStrategy::class.java) { it.showMapError(message) }

    override fun showDeliveryTerms(priceTime: DeliveryInfo) =
        command("showDeliveryTerms", OneExecutionStateStrategy::class.java) { it.showDeliveryTerms(priceTime) }

    override fun showCitySelection(cityId: Int?) =
        command("showCitySelection", OneExecutionStateStrategy::class.java) { it.showCitySelection(cityId) }

    override fun openDeliverySearch(deliveryTypeOrdinal: Int, currentCityId: Int, currentLocation: UserLocation?) =
        command("openDeliverySearch", OneExecutionStateStrategy::class.java) { it.openDeliverySearch(deliveryTypeOrdinal, currentCityId, currentLocation) }

    override fun showAddresses(deliveryType: DeliveryType, addresses: List<Address>) =
        command("showAddresses", AddToEndSingleStrategy::class.java) { it.showAddresses(deliveryType, addresses) }

    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class.java) { it.setRefreshing(refreshing) }

    override fun showError(error: String?) =
        command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) }

    override fun showMessage(message: Int) =
        command("showMessage", OneExecutionStateStrategy::class.java) { it.showMessage(message) }

    override fun showDefaultError() =
        command("showDefaultError", OneExecutionStateStrategy::class.java) { it.showDefaultError() }

    override fun handleError(e: Throwable) =
        command("handleError", OneExecutionStateStrategy::class.java) { it.handleError(e) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class.java) { it.showFormattedMessage(resId, *formatArgs) }

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (SelectAddressOnMapView) -> Unit) {
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    inner class Command(tag: String, strategy: Class<out StateStrategy>, val action: (SelectAddressOnMapView) -> Unit) :
        ViewCommand<SelectAddressOnMapView>(tag, strategy) {
        override fun apply(mvpView: SelectAddressOnMapView) = action(mvpView)
    }
}
