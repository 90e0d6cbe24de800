/*
 * A Moxy presenter for the top-dishes dialog. It combines three streams: the cart, the top dishes
 * and whether the user has accepted adult content. On every emission it maps the dishes against
 * the cart's items and pushes both the cart and the products to the view. addToCart and
 * removeFromCart map a product back to a cart item and run the matching use case. On success they
 * report analytics using the quantity found in the returned cart, and on failure they pass the
 * error to the view's handleError.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import adult.AdultAcceptanceSubject
import analytics.events.ConfigurableReporter
import model.Cart
import model.CartItem
import model.CatalogItem
import app.cart2.CartWithCommentsUseCase
import app.cart2.UpdateItemComments
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import mapping.CartItemMapper
import moxy.InjectViewState
import catalog.CartModels
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2
import schedulers.RxSchedulers
import cart.CartSubject
import app.cart.view.CartView
import app.catalog.GetTopDishesUseCase

/**
 * Презентер диалога популярных блюд
 */
@InjectViewState
class TopDishesDialogPresenter @Inject constructor(
    private val cartSubject: CartSubject,
    private val getTopDishesUseCase: GetTopDishesUseCase,
    private val mapper: CartItemMapper,
    private val addCartItemUseCase: CartWithCommentsUseCase,
    private val removeCartItemUseCase: UpdateItemComments,
    private val isUserAcceptAdultSubject: AdultAcceptanceSubject,
    private val analyticsUtility: ConfigurableReporter,
) : BasePresenter<CartView>() {

    /**
     * The `name ?: return` skips the whole report when the item has no name. The screen name falls
     * back to an empty string.
     */
    private fun trackAddCartItem(cartItem: CartItem) {
        analyticsUtility.reportAddAlreadyOrderedProduct(
            id = cartItem.id,
            name = cartItem.name ?: return,
            price = cartItem.price,
            quantity = cartItem.quantity,
            sourceScreenName = TopDishesDialog::class.java.canonicalName ?: ""
        )
    }

    /**
     * As with adding, an item without a name produces no removal report.
     */
    private fun trackRemoveCartItem(cartItem: CartItem) {
        analyticsUtility.reportRemoveFromCart(
            price = cartItem.price,
            id = cartItem.id,
            name = cartItem.name ?: return,
            quantity = cartItem.quantity,
            sourceScreenName = TopDishesDialog::class.java.canonicalName ?: ""
        )
    }

    private fun loadData() {
        // combineLatest first emits once all three sources have emitted, then again whenever any
        // of them emits. An error ends the subscription: the view gets an empty list and receives
        // no further updates. The two handler lambdas are properties, but loadData only runs after
        // construction, so they are initialized by then.
        Observable.combineLatest(
            cartSubject.observe(),
            getTopDishesUseCase.getTopDishes(false).toObservable(),
            isUserAcceptAdultSubject.observe(),
            CartTopDishesCombiner,
        ).let(RxSchedulers::applySchedulers)
            .subscribeBy(onError = onLoadError, onNext = onDataLoaded)
            .addTo(disposables)
    }

    /**
     * Обработка ошибок загрузки
     */
    private val onLoadError: (Throwable) -> Unit = {
        viewState.showProducts(emptyList())
    }

    /**
     * Обработка успешной загрузки данных
     */
    private val onDataLoaded: (Triple<Cart, List<CatalogItem>, Boolean>) -> Unit = { (cart, items, isUserAcceptAdult) ->
        viewState.showCart(cart)
        
        val products = items.map { catalogItem ->
            mapper.toCartProduct(catalogItem, cart.items, isUserAcceptAdult)
        }
        
        viewState.showProducts(products)
    }

    /**
     * Data loading starts only on the first view attach, so later reattaches reuse the same
     * subscription held in disposables.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    fun addToCart(item: CartModels.CartProduct) {
        // If the product is already at its limit, the call returns without calling the use case.
        // For example, maxCount 3 with count 3 does nothing. A null maxCount means there is no
        // limit.
        if (item.maxCount != null && item.count >= item.maxCount!!) {
            return
        }
        val cartItem = mapper.toCartItem(item)
        addCartItemUseCase.execute(
            object : Observer2<Cart>() {
                override fun onSuccess(cart: Cart) {
                    // The report uses the quantity from the returned cart, not from the product.
                    // If the item is missing from that cart, nothing is reported.
                    cart.items.find { it.id == cartItem.id }?.let { existingItem ->
                        trackAddCartItem(cartItem.copy(quantity = existingItem.quantity))
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.handleError(e)
                }
            }, CartWithCommentsUseCase.Params(cartItem)
        )
    }

    fun removeFromCart(item: CartModels.CartProduct) {
        val cartItem = mapper.toCartItem(item)
        removeCartItemUseCase.execute(
            object : Observer2<Cart>() {
                // If the line was removed entirely, the item is no longer in the returned cart, so
                // the reported quantity falls back to 0.0.
                override fun onSuccess(cart: Cart) {
                    trackRemoveCartItem(
                        cartItem.copy(
                            quantity = cart.items.find { it.id == cartItem.id }
                                ?.quantity ?: 0.0
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    viewState.handleError(e)
                }
            }, UpdateItemComments.Params(cartItem)
        )
    }
}

/**
 * Комбайнер для корзины, топ блюд и возраста
 */
private object CartTopDishesCombiner : Function3<Cart, List<CatalogItem>, Boolean, Triple<Cart, List<CatalogItem>, Boolean>> {
    /**
     * The combiner only packs the three latest values into a Triple, so onDataLoaded can
     * destructure them.
     */
    override fun apply(cart: Cart, items: List<CatalogItem>, isUserAcceptAdult: Boolean): Triple<Cart, List<CatalogItem>, Boolean> =
        Triple(cart, items, isUserAcceptAdult)
}
