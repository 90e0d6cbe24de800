/*
 * Loads one finished order by an id set beforehand and pushes its parts to the view. setOrderId
 * must be called before the first view attaches, because that attach starts the load; otherwise
 * the id stays 0. The loaded order is kept so that a status click can report it, while repeating
 * and rating use only the stored id. All subscriptions go into the base presenter's disposables.
 */
package ru.obterel.android.feature.order.finished

import app.cart2.ReplaceOrderItems
import app.mapper.OrderProductMapper
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.AdditionalMapper
import model.CartResult
import model.Order
import model.StopListStrategy
import moxy.InjectViewState
import observer.Observer2
import order.GetOrderByIdUseCase
import orders.OrderView
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers

/**
 * A finished order: its dishes, extras and totals; repeating it into the cart, rating it, and for a
 * cancelled order the cancellation details.
 */
@InjectViewState
class FinishedOrderPresenter(
    private val getOrderByIdUseCase: GetOrderByIdUseCase,
    private val repeatUseCase: ReplaceOrderItems,
    private val productMapper: OrderProductMapper,
    private val additionalMapper: AdditionalMapper,
) : BasePresenter<OrderView>() {

    private var orderId: Int = 0

    private var order: Order? = null

    fun setOrderId(orderId: Int) {
        this.orderId = orderId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
    }

    fun loadOrder() {
        viewState.setRefreshing(true)
        getOrderByIdUseCase.getOrderById(orderId, true, true)
            .applySchedulers()
            .subscribeBy(
                onSuccess = { order ->
                    this.order = order
                    viewState.setRefreshing(false)
                    val (gifts, dishes) = order.items.filter { it.isHidden != true }.partition { it.isGift }
                    viewState.showOrderDetails(order, productMapper.toProducts(dishes))
                    viewState.showProducts(productMapper.toProducts(gifts))
                    viewState.showAdditionals(additionalMapper.toComponents(order.deliveryGroups))
                },
                onError = {
                    viewState.setRefreshing(false)
                    viewState.handleError(it)
                }
            )
            .addTo(disposables)
    }

    /** Puts the order's dishes into the cart in place of what it holds; the screen then closes. */
    fun repeatOrder() {
        // Params carries the order id as a string and StopListStrategy.REMOVE; on success only
        // showMessageSent is called, and the CartResult itself is not read.
        repeatUseCase.execute(object : Observer2<CartResult>() {
            override fun onSuccess(t: CartResult) {
                viewState.showMessageSent()
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, ReplaceOrderItems.Params(true, orderId.toString(), stopListStrategy = StopListStrategy.REMOVE))
    }

    /** The stars the user tapped open the rating screen, which saves the score. */
    fun rateOrder(rating: Float) {
        viewState.showRatingSaved(orderId, rating)
    }

    /** The status chip of a cancelled order shows why and what was paid. */
    fun onStatusClick() {
        // Does nothing until loadOrder has stored an order. The amount is narrowed to Float, and
        // an empty phone number is passed.
        val order = order ?: return
        viewState.showOrderFinalized(order.id, order.amount.toFloat(), "", order.isCanceled)
    }
}
