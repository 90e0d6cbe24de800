/*
 * Commands for the address sheet. Screen content such as the type texts, the delivery types,
 * loading and both row lists uses AddToEndSingleStrategy and comes back after the view reattaches.
 * sendLoadingState, sendSelectedDeliveryType and closeDialog run once each, so a recreated sheet
 * does not repeat them.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import app.view.base.BaseView
import cartmodel.CartDetailsAddresses
import delivery.Delivery
import delivery.Delivery.DeliveryType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CartDetailsSelectAddressView : MvpView, BaseView {

    /** Whether the sheet also lets the user switch between delivery and pickup. */
    enum class DialogType { WITHOUT_SELECTING_TYPE, WITH_SELECTING_TYPE }

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDeliveryTypeTexts(deliveryType: DeliveryType)

    /**
     * Takes no argument; the presenter sends it only after a row is chosen.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableApplyButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedOrderType: DeliveryType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(list: List<CartDetailsAddresses>)

    /**
     * Gets the full list, not a trimmed one; the presenter picks this form when there are more
     * than MAX_ITEMS rows.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShortAddressList(list: List<CartDetailsAddresses>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendLoadingState(isNeed: Boolean)

    /**
     * Sent when the user asks for a new address, carrying the current delivery type.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendSelectedDeliveryType(selectedOrderType: DeliveryType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()
}
