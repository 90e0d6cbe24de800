/*
 * Declares the commands a presenter sends to the current-order screen. Every state command uses
 * AddToEndSingleStrategy, so the view state keeps only the latest call of each one and replays it
 * when a view reattaches. The screen is therefore rebuilt from the last loading, header, status,
 * items, payment, map and banner calls alone. One-shot actions use OneExecutionStateStrategy: each
 * runs once, waits for a view if none is attached, and is not repeated on reattach.
 */
package ru.obterel.android.feature.order.current

import additionals.OrderAdditional
import app.view.base.BaseView
import entity.CourierRoute
import model.Order
import entity.RoutePath
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.OrderProductModel
import uimodel.SettingsState

/** The current order screen: status, courier on the map, items, payment and prompts. */
interface OrderRemakeView : MvpView, BaseView {

    /**
     * Kept as the last value given, so a view that reattaches during a load still shows the
     * spinner, and one that attaches after the load ends sees it hidden.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderHeader(number: String?, bonus: Int?, order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderStatus(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderItems(order: Order, products: List<OrderProductModel>, showAppRate: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGifts(gifts: List<OrderProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAdditionalItems(items: List<OrderAdditional>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPayment(orderNumber: Int, amount: Float, paymentDetails: String, visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompleted()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCourierVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRouteOnMap(route: RoutePath, planRoute: List<RoutePath.Point>, type: CourierRoute.Kind)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCafeRoute(type: CourierRoute.Kind, location: RoutePath.Point)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRouteEmpty(empty: Boolean)

    /**
     * Runs once, so recreating the view does not reopen the courier card.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCourierDetails(courier: Order.Courier, amount: Double)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBrivoNo(level: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBrivoNoVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSettingsBanner(state: SettingsState)

    /**
     * The permission request, rating prompt and cart each run once, so none of them comes back
     * when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestPushPermission()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRatingPrompt()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCart()
}
