/*
 * Presenter for the base activity that connects cart, catalog, order and user streams to
 * BaseActivityView. On the first view attach it subscribes to cart errors and to stop-list
 * updates. Item errors also start a catalog update, and every error is passed to the view, while
 * stop-list updates become a dialog on the view. Separately, subscribeToOrders watches order lists
 * so that a purchase metric parked in AppCache can be reported once. Subscriptions go into the
 * shared disposables from BasePresenter, so they end with the presenter.
 */
package ru.obterel.android.presenter

import analytics.events.ConfigurableReporter
import analytics.events.MetricProduct
import app.cart2.CartErrorSubscriber
import app.cart2.CartStream
import app.cart2.RefreshCartUseCase
import catalog.UpdateCatalogUseCase
import failure.CartError
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.StopListItemMapper
import model.Cart
import model.Order
import model.OrderItem
import model.CartState as StopListSubjectModel
import model.User
import moxy.InjectViewState
import observer.Observer2
import orders.OrdersSubject
import ru.obterel.android.data.cache.AppCache
import schedulers.RxSchedulers
import user.GetUserUseCase
import view.BaseActivityView

@InjectViewState
class BaseActivityPresenter(
    private val appCache: AppCache,
    private val localCartErrorSubject: CartErrorSubscriber,
    private val updateCatalogUseCase: UpdateCatalogUseCase,
    private val stopListSubject: CartStream,
    private val cartItemToStopListMapper: StopListItemMapper,
    private val obtainCartUseCase: RefreshCartUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val ordersSubject: OrdersSubject,
    private val analyticsUtility: ConfigurableReporter,
) : BasePresenter<BaseActivityView>() {

    /**
     * Guards subscribeToOrders so that repeated calls attach only one orders observer; nothing in
     * this class sets it back to false.
     */
    private var subscribed = false

    /**
     * Reports at most one purchase for each cached metric. With no cached metric it returns; with
     * shouldSend false it drops the metric. Otherwise it waits for an emitted order list that
     * contains meta.orderId, reports that order and clears the metric, so later emissions don't
     * report it again.
     */
    private fun sendOrderAnalytics(orders: List<Order>) {

        val meta = appCache.getUnsendedOrderMetric() ?: return

        if (meta.shouldSend) {
            // If the matching order isn't in this list, the metric stays cached and a later
            // emission of orders can still match it.
            val orderUnsended = orders.find { it.id == meta.orderId }

            orderUnsended?.let { order ->
                analyticsUtility.reportPurchase(
                    orderNumber = order.number.toString(),
                    price = order.amount.toInt(),
                    items = order.items.map { mapProduct(it) },
                    pushIsOn = meta.isDelivery,
                    isHistoryAddress = meta.hasDeliveryCost,
                    isPaidBonuses = order.discount.toFloat() > 0.0f
                )

                appCache.setUnsendedOrderMetric(null)
            }
        } else {
            appCache.setUnsendedOrderMetric(null)
        }
    }

    fun resetCart() {
        // Only disposes the refresh use case; no cart data held by this presenter is cleared here.
        obtainCartUseCase.dispose()
    }

    fun loadUser(getUserFromRemoteUseCase: GetUserUseCase) {
        getUserUseCase.execute(GetUserObserver(), null)
    }

    private fun mapProduct(product: OrderItem): MetricProduct {
        return MetricProduct(
            id = product.productId,
            name = product.name,
            price = product.price,
            quantity = product.quantity.toDouble()
        )
    }

    class GetUserObserver : Observer2<User>() {

        override fun onSuccess(t: User) {

        }

        override fun onError(e: Throwable) {

        }
    }

    fun loadCart() {
        obtainCartUseCase.execute(CartObserver(), RefreshCartUseCase.RefreshCartParams(true))
    }

    class CartObserver : Observer2<Cart>() {

        override fun onSuccess(t: Cart) {
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Each stop-list cart item goes through the mapper, and the cartIsEmpty flag is passed to the
     * view unchanged.
     */
    private fun showStopListDialog(stopListSubjectModel: StopListSubjectModel) {
        viewState.showStopList(
            stopListSubjectModel.stopList.map { cartItem ->
                cartItemToStopListMapper.map(cartItem)
            },
            stopListSubjectModel.cartIsEmpty
        )
    }

    fun subscribeToOrders() {

        if (subscribed) return

        ordersSubject.subscribe(object : Observer<List<Order>> {

            override fun onNext(t: List<Order>) {
                sendOrderAnalytics(t)
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                // Storing the subscription in disposables ties the orders observer to the
                // presenter's lifetime along with the other subscriptions.
                disposables.add(d)
            }

            override fun onError(e: Throwable) {}
        })

        subscribed = true
    }

    private fun observeStopList() {
        // Scheduler setup comes from RxSchedulers before subscribing, and only onNext is handled,
        // so each emitted cart state opens the stop-list dialog.
        stopListSubject
            .observeCartOnScheduler()
            .let { RxSchedulers.applySchedulers(it) }
            .subscribeBy(onNext = { model ->
                showStopListDialog(model)
            })
            .addTo(disposables)
    }

    private fun updateCatalog() {
        updateCatalogUseCase.execute(UpdateCatalogObserver(), null)
    }

    class UpdateCatalogObserver : Observer2<Boolean>() {
        override fun onSuccess(t: Boolean) {}

        override fun onError(e: Throwable) {}
    }

    /**
     * Moxy calls this once for the first attached view, so the error and stop-list subscriptions
     * are made once per presenter; the orders subscription is left to callers of
     * subscribeToOrders.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        localCartErrorSubject.subscribeToErrors(object : Observer<Throwable> {

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: Throwable) {
                // An items error starts a catalog update first, and then, like every other error,
                // it still reaches handleError.
                if (t is CartError.Items) {
                    updateCatalog()
                }
                viewState.handleError(t)
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        observeStopList()
    }

}
