/*
 * Each method records its call through CommandViewState.command: the texts, apply button, delivery
 * types, loading and address lists keep their latest call for a reattached view, the sends and
 * closing run once, and the BaseView error and message calls are skipped.
 */
package viewstates

import cartmodel.CartDetailsAddresses
import delivery.Delivery
import delivery.Delivery.DeliveryType
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView

/**
 * Moxy view state for CartDetailsSelectAddressView: each call is recorded as a command and replayed
 * to views that attach later, as its strategy allows.
 */
class CartDetailsSelectAddressViewState : CommandViewState<CartDetailsSelectAddressView>(), CartDetailsSelectAddressView {

    /**
     * Keyed by tag, so only the latest delivery type's texts are replayed.
     */
    override fun setDeliveryTypeTexts(deliveryType: DeliveryType) =
        command("setDeliveryTypeTexts", AddToEndSingleStrategy::class) { it.setDeliveryTypeTexts(deliveryType) }

    /**
     * Takes no argument and has no opposite call here, so once made it is replayed to every view
     * that attaches later.
     */
    override fun enableApplyButton() = command("enableApplyButton", AddToEndSingleStrategy::class) { it.enableApplyButton() }

    /**
     * Replays the list together with the type selected in that same call.
     */
    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedOrderType: DeliveryType) =
        command("showDeliveryTypes", AddToEndSingleStrategy::class) { it.showDeliveryTypes(deliveryTypes, selectedOrderType) }

    override fun showLoading(value: Boolean) = command("showLoading", AddToEndSingleStrategy::class) { it.showLoading(value) }

    // Both lists share a tag, so only the latest of the short and the full list is replayed.
    override fun showAddresses(list: List<CartDetailsAddresses>) =
        command("showAddresses", AddToEndSingleStrategy::class) { it.showAddresses(list) }

    /**
     * For example, the full list followed by the short one leaves only the short-list command, so
     * a reattached view gets showShortAddressList.
     */
    override fun showShortAddressList(list: List<CartDetailsAddresses>) =
        command("showAddresses", AddToEndSingleStrategy::class) { it.showShortAddressList(list) }

    /**
     * Delivered once, unlike showLoading, which keeps its latest value.
     */
    override fun sendLoadingState(isNeed: Boolean) =
        command("sendLoadingState", OneExecutionStateStrategy::class) { it.sendLoadingState(isNeed) }

    override fun sendSelectedDeliveryType(selectedOrderType: DeliveryType) =
        command("sendSelectedDeliveryType", OneExecutionStateStrategy::class) { it.sendSelectedDeliveryType(selectedOrderType) }

    /**
     * Queued while no view is attached, so a close issued between views still runs once on the
     * next one.
     */
    override fun closeDialog() = command("closeDialog", OneExecutionStateStrategy::class) { it.closeDialog() }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
