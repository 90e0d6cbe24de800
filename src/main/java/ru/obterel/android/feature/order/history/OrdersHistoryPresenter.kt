/*
 * Loads the order history once, when the first view attaches, and passes its orders to the view
 * state, or the failure to the view's shared error handling. The use case is disposed when the
 * presenter is destroyed, before the base teardown runs.
 */
package ru.obterel.android.feature.order.history

import model.OrderHistory
import moxy.InjectViewState
import observer.Observer2
import order.GetOrderListUseCase
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class OrdersHistoryPresenter(
    private val getOrderListUseCase: GetOrderListUseCase,
) : BasePresenter<OrdersHistoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getOrderListUseCase.execute(object : Observer2<OrderHistory>() {
            override fun onSuccess(history: OrderHistory) = viewState.showOrders(history.orders)

            override fun onError(e: Throwable) = viewState.handleError(e)
        }, GetOrderListUseCase.Params(PAGE_SIZE, 0))
    }

    override fun onDestroy() {
        getOrderListUseCase.dispose()
        super.onDestroy()
    }

    private companion object {
        /**
         * One request is made for this many orders, with 0 as the second parameter; no later page
         * is ever requested.
         */
        const val PAGE_SIZE = 50
    }
}
