/*
 * Turns each OrderRemakeView call into a command that carries its arguments. Every method follows
 * one order: beforeApply queues the command by its strategy, and the call ends if no view is
 * attached. Otherwise each attached view runs it, and afterApply lets the strategy remove it.
 * SkipStrategy never queues its commands (messages and errors), AddToEndSingle keeps the latest
 * call of the screen's state commands, and OneExecution holds one-time actions until a view takes
 * them and then drops them.
 */
package ru.obterel.android.feature.order.current

import additionals.OrderAdditional
import entity.CourierRoute
import model.Order
import entity.RoutePath
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.OrderProductModel
import uimodel.SettingsState

/**
 * Keeps the view commands of OrderRemakeView by their strategies and replays them on a reattached view.
 */
class `OrderRemakeView$$State` : MvpViewState<OrderRemakeView>(), OrderRemakeView {

    /**
     * With SkipStrategy, an error raised while no view is attached is lost, and a recreated view
     * never sees it.
     */
    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy makes beforeApply and afterApply leave the queue unchanged for this command.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<OrderRemakeView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showError(error)
    }

    /**
     * formatArgs is stored as an array and spread back into the vararg, so the view gets the
     * arguments in their original order.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the array exactly as it came from the vararg.
     */
    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<OrderRemakeView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    /**
     * The resource id goes straight to attached views; like the other messages, it is not queued.
     */
    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<OrderRemakeView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showMessage(message)
    }

    /**
     * Under the same Skip rule, only views attached at the moment of the call show it.
     */
    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<OrderRemakeView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showDefaultError()
    }

    /**
     * The Throwable reaches attached views only; with nothing attached, the error is dropped.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<OrderRemakeView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.handleError(e)
    }

    /**
     * Only the latest flag is kept. After true and then false, only the false command is left, so
     * a view that attaches later is not shown loading.
     */
    override fun showLoading(isLoading: Boolean) {
        val command = ShowLoadingCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(isLoading) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle removes any earlier showLoading command before adding this one at the end.
     */
    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<OrderRemakeView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showLoading(isLoading)
    }

    /**
     * The whole Order is kept in the command, so a replay repeats the header with the last object
     * the presenter sent.
     */
    override fun showOrderHeader(number: String?, bonus: Int?, order: Order) {
        val command = ShowOrderHeaderCommand(number, bonus, order)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderHeader(number, bonus, order) }
        viewCommands.afterApply(command)
    }

    inner class ShowOrderHeaderCommand(val number: String?, val bonus: Int?, val order: Order) : ViewCommand<OrderRemakeView>("showOrderHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showOrderHeader(number, bonus, order)
    }

    /**
     * A reattached view draws the status from the latest order passed here.
     */
    override fun showOrderStatus(order: Order) {
        val command = ShowOrderStatusCommand(order)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderStatus(order) }
        viewCommands.afterApply(command)
    }

    inner class ShowOrderStatusCommand(val order: Order) : ViewCommand<OrderRemakeView>("showOrderStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showOrderStatus(order)
    }

    /**
     * Order, products and the showAppRate flag travel together, and only the last set is replayed.
     */
    override fun showOrderItems(order: Order, products: List<OrderProductModel>, showAppRate: Boolean) {
        val command = ShowOrderItemsCommand(order, products, showAppRate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderItems(order, products, showAppRate) }
        viewCommands.afterApply(command)
    }

    inner class ShowOrderItemsCommand(val order: Order, val products: List<OrderProductModel>, val showAppRate: Boolean) : ViewCommand<OrderRemakeView>("showOrderItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showOrderItems(order, products, showAppRate)
    }

    /**
     * Only the latest gift list is kept; an empty list replaces an earlier full one.
     */
    override fun showGifts(gifts: List<OrderProductModel>) {
        val command = ShowGiftsCommand(gifts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showGifts(gifts) }
        viewCommands.afterApply(command)
    }

    inner class ShowGiftsCommand(val gifts: List<OrderProductModel>) : ViewCommand<OrderRemakeView>("showGifts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showGifts(gifts)
    }

    /**
     * The latest list of extras replaces any earlier one, an empty list included.
     */
    override fun showAdditionalItems(items: List<OrderAdditional>) {
        val command = ShowAdditionalItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAdditionalItems(items) }
        viewCommands.afterApply(command)
    }

    inner class ShowAdditionalItemsCommand(val items: List<OrderAdditional>) : ViewCommand<OrderRemakeView>("showAdditionalItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showAdditionalItems(items)
    }

    /**
     * All four payment values come from the latest call on replay, including visible false.
     */
    override fun showPayment(orderNumber: Int, amount: Float, paymentDetails: String, visible: Boolean) {
        val command = ShowPaymentCommand(orderNumber, amount, paymentDetails, visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPayment(orderNumber, amount, paymentDetails, visible) }
        viewCommands.afterApply(command)
    }

    inner class ShowPaymentCommand(val orderNumber: Int, val amount: Float, val paymentDetails: String, val visible: Boolean) : ViewCommand<OrderRemakeView>("showPayment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showPayment(orderNumber, amount, paymentDetails, visible)
    }

    /**
     * The command stays queued after delivery, so a view that attaches later also receives
     * showCompleted.
     */
    override fun showCompleted() {
        val command = ShowCompletedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCompleted() }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the one-time commands, this one is not removed after it runs.
     */
    inner class ShowCompletedCommand() : ViewCommand<OrderRemakeView>("showCompleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showCompleted()
    }

    /**
     * The latest visibility wins on replay.
     */
    override fun setCourierVisible(visible: Boolean) {
        val command = SetCourierVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setCourierVisible(visible) }
        viewCommands.afterApply(command)
    }

    inner class SetCourierVisibleCommand(val visible: Boolean) : ViewCommand<OrderRemakeView>("setCourierVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.setCourierVisible(visible)
    }

    /**
     * Route, planned points and kind are replayed from the latest call. showCafeRoute is a
     * different command and does not replace this one, so both can sit in the queue and replay in
     * the order they were called.
     */
    override fun showRouteOnMap(route: RoutePath, planRoute: List<RoutePath.Point>, type: CourierRoute.Kind) {
        val command = ShowRouteOnMapCommand(route, planRoute, type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRouteOnMap(route, planRoute, type) }
        viewCommands.afterApply(command)
    }

    inner class ShowRouteOnMapCommand(val route: RoutePath, val planRoute: List<RoutePath.Point>, val type: CourierRoute.Kind) : ViewCommand<OrderRemakeView>("showRouteOnMap", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showRouteOnMap(route, planRoute, type)
    }

    /**
     * Keeps the latest kind and location; it replays alongside any queued showRouteOnMap.
     */
    override fun showCafeRoute(type: CourierRoute.Kind, location: RoutePath.Point) {
        val command = ShowCafeRouteCommand(type, location)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCafeRoute(type, location) }
        viewCommands.afterApply(command)
    }

    inner class ShowCafeRouteCommand(val type: CourierRoute.Kind, val location: RoutePath.Point) : ViewCommand<OrderRemakeView>("showCafeRoute", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showCafeRoute(type, location)
    }

    /**
     * The empty flag is queued like the other map commands and replayed in call order.
     */
    override fun showRouteEmpty(empty: Boolean) {
        val command = ShowRouteEmptyCommand(empty)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRouteEmpty(empty) }
        viewCommands.afterApply(command)
    }

    inner class ShowRouteEmptyCommand(val empty: Boolean) : ViewCommand<OrderRemakeView>("showRouteEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showRouteEmpty(empty)
    }

    /**
     * One-time: the courier screen opens once, even if no view was attached at the call, and never
     * again on reattach.
     */
    override fun showCourierDetails(courier: Order.Courier, amount: Double) {
        val command = ShowCourierDetailsCommand(courier, amount)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCourierDetails(courier, amount) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecution removes the command in afterApply, once a view has run it.
     */
    inner class ShowCourierDetailsCommand(val courier: Order.Courier, val amount: Double) : ViewCommand<OrderRemakeView>("showCourierDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showCourierDetails(courier, amount)
    }

    /**
     * The latest level is what a reattached view shows.
     */
    override fun showBrivoNo(level: Int) {
        val command = ShowBrivoNoCommand(level)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBrivoNo(level) }
        viewCommands.afterApply(command)
    }

    inner class ShowBrivoNoCommand(val level: Int) : ViewCommand<OrderRemakeView>("showBrivoNo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showBrivoNo(level)
    }

    /**
     * The latest visibility is replayed.
     */
    override fun setBrivoNoVisible(visible: Boolean) {
        val command = SetBrivoNoVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setBrivoNoVisible(visible) }
        viewCommands.afterApply(command)
    }

    inner class SetBrivoNoVisibleCommand(val visible: Boolean) : ViewCommand<OrderRemakeView>("setBrivoNoVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.setBrivoNoVisible(visible)
    }

    /**
     * The latest SettingsState is replayed, so the banner matches the last state sent.
     */
    override fun showSettingsBanner(state: SettingsState) {
        val command = ShowSettingsBannerCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSettingsBanner(state) }
        viewCommands.afterApply(command)
    }

    inner class ShowSettingsBannerCommand(val state: SettingsState) : ViewCommand<OrderRemakeView>("showSettingsBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showSettingsBanner(state)
    }

    /**
     * The permission request waits for a view, then runs once, so a recreated view does not ask
     * again.
     */
    override fun requestPushPermission() {
        val command = RequestPushPermissionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.requestPushPermission() }
        viewCommands.afterApply(command)
    }

    /**
     * Removed from the queue as soon as a view has run it.
     */
    inner class RequestPushPermissionCommand() : ViewCommand<OrderRemakeView>("requestPushPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.requestPushPermission()
    }

    /**
     * The rating prompt follows the same one-time rule, so it is not shown again after the view is
     * recreated.
     */
    override fun showRatingPrompt() {
        val command = ShowRatingPromptCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRatingPrompt() }
        viewCommands.afterApply(command)
    }

    inner class ShowRatingPromptCommand() : ViewCommand<OrderRemakeView>("showRatingPrompt", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.showRatingPrompt()
    }

    /**
     * Each call opens the cart once, on the first view that takes it.
     */
    override fun openCart() {
        val command = OpenCartCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openCart() }
        viewCommands.afterApply(command)
    }

    inner class OpenCartCommand() : ViewCommand<OrderRemakeView>("openCart", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderRemakeView) = mvpView.openCart()
    }
}
