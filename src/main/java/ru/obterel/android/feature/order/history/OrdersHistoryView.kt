/*
 * Adds one command to those of BaseView: showing the orders. Its strategy keeps only the latest
 * list for a view that attaches later.
 */
package ru.obterel.android.feature.order.history

import app.view.base.BaseView
import model.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The order history: the user's orders, or the empty state. */
interface OrdersHistoryView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<Order>)
}
