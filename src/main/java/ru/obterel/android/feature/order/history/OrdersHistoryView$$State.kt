/*
 * Sits between the presenter and the real views. Each method wraps its call in a command, hands it
 * to viewCommands.beforeApply so its strategy can store or drop it, forwards it to every attached
 * view, then reports afterApply. All error and message commands use SkipStrategy, so only views
 * attached at that moment get them. showOrders uses AddToEndSingleStrategy, so a view that
 * attaches later gets the latest order list once.
 */
package ru.obterel.android.feature.order.history

import model.Order
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of OrdersHistoryView by their strategies and replays them on a reattached view.
 */
class `OrdersHistoryView$$State` : MvpViewState<OrdersHistoryView>(), OrdersHistoryView {

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        // Without a view the command only goes through its strategy's beforeApply; afterApply is
        // skipped because nothing was applied.
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: String?) : ViewCommand<OrdersHistoryView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.showError(error)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // The spread turns the stored array back into separate varargs, so each view gets the
        // arguments one by one.
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<OrdersHistoryView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<OrdersHistoryView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<OrdersHistoryView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<OrdersHistoryView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.handleError(e)
    }

    override fun showOrders(orders: List<Order>) {
        val command = ShowOrdersCommand(orders)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // The command keeps this same list reference rather than a copy, and that reference is
        // what a view attaching later receives.
        views.forEach { it.showOrders(orders) }
        viewCommands.afterApply(command)
    }

    /**
     * A newer ShowOrdersCommand replaces the one already queued instead of piling up behind it, so
     * a replay shows only the latest list.
     */
    inner class ShowOrdersCommand(val orders: List<Order>) : ViewCommand<OrdersHistoryView>("showOrders", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrdersHistoryView) = mvpView.showOrders(orders)
    }
}
