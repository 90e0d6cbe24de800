/*
 * Drives the cart delivery screen: it renders the cart, offers recommended products and runs the
 * checks that must pass before the delivery selector opens. On first attach it loads the last
 * obtained cart and then the recommendations, subscribes to the combined cart and adult-acceptance
 * streams, and reports the screen view. Item changes go through use cases whose Observer2
 * callbacks report the resulting quantity to analytics. The presenter keeps three pieces of state:
 * the recommended models, the cart items last seen by updateCart (used to find items for quantity
 * changes), and a flag that limits the empty-group dialog to one showing. Checkout runs
 * checkMinimumSum, then validateMinimumSum, then validatePromoProducts, then handleCartItems, and
 * finally loadCart, which opens the selector.
 */
package ru.obterel.android.feature.cart.delivery

import app.cart2.CartWithCommentsUseCase
import app.cart2.DeleteCartUseCase
import app.cart2.LoadCartFromItems
import app.cart2.RefreshCartUseCase
import app.cart2.UpdateItemComments
import app.mapper.CatalogItemMapper
import app.mapper.PromoEventMapper
import schedulers.RxSchedulers
import cart.CartSubject
import cart.GetLastObtainedCartUseCase
import sales.AdditionalSalesUseCase
import adult.AdultAcceptanceSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import model.Cart
import model.Category
import model.CartItem
import domain.DeliveryGroup
import entity.PromoEvent
import model.CartItem.Modifier as CartItemModifier
import moxy.InjectViewState
import cache.PromoEventsCache
import cartview.CartDeliveryView
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.PromoEventModel
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2
import utils.PriceFormatter
import analytics.events.ConfigurableReporter
import domain.PromoEventStatus

@InjectViewState
class CartDeliveryPresenter(
    private val appCache: AppCache,
    private val cartSubject: CartSubject,
    private val selectGiftsUseCase: LoadCartFromItems,
    private val mapper: PromoEventMapper,
    private val additionalSalesUseCase: AdditionalSalesUseCase,
    private val analyticsUtility: ConfigurableReporter,
    private val addCartItemUseCase: CartWithCommentsUseCase,
    private val obtainCartUseCase: RefreshCartUseCase,
    private val deleteCartUseCase: DeleteCartUseCase,
    private val removeCartItemUseCase: UpdateItemComments,
    private val catalogItemModelMapper: CatalogItemMapper,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val promoEventsCache: PromoEventsCache,
    private val isUserAcceptAdultSubject: AdultAcceptanceSubject
) : BasePresenter<CartDeliveryView>() {

    /**
     * Set only by markTermsShown and never reset here, so handleCartItems shows the additional
     * cart dialog at most once for the life of this presenter.
     */
    private var termsShown = false

    /**
     * Only loadAdditionalSales adds entries, and updateCatalogItems changes fields on the same
     * model objects in place.
     */
    private val catalogItems: MutableList<CatalogItemModel> =
        mutableListOf()

    /**
     * Stays null until updateCart first runs, and decreaseItemQuantity dereferences it with !!, so
     * that method needs a cart to have been received first.
     */
    private var cartItems : List<CartItem>? = null

    /**
     * Last step of the checkout chain; a successful refresh hides the loader and opens the
     * delivery selector, while a failure hides the loader and passes the error to the view.
     */
    private fun loadCart() {
        viewState.showLoading(true)

        val observer = object : Observer2<Cart>() {

            override fun onSuccess(cart: Cart) {
                viewState.showLoading(false)
                viewState.showDeliverySelectorDialog()
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.handleError(e)
            }
        }

        // The refreshed cart is not displayed here. Success simply navigates to the checkout.
        obtainCartUseCase.execute(observer, RefreshCartUseCase.RefreshCartParams(true))
    }


    /**
     * Only ACTIVE events count, and each condition item is repeated once per unit, so an item with
     * count 3 yields three identical products; a count of 0 makes 1..0 empty and adds nothing.
     */
    fun flattenPromoProducts(promoEvents: List<PromoEvent>): List<PromoEventModel.Product> {
        val products = mutableListOf<PromoEventModel.Product>()
        promoEvents
            .filter { it.status == PromoEvent.PromoState.ACTIVE }
            .forEach {
                val items = it.condition?.items ?: listOf()
                for (item in items) {
                    // one product entry per unit of the condition item
                    for (i in 1..item.count) {
                        products.add(mapper.toProduct(item))
                    }
                }
            }
        return products
    }

    /**
     * Recommendations are requested with null params, and on success each category's products are
     * mapped and appended; the adult flag is then read from appCache, not from the subject,
     * because this path does not come from the combined stream.
     */
    fun loadAdditionalSales(items: List<CartItem>) {
        additionalSalesUseCase.execute(object : Observer2<List<Category>>() {
            override fun onError(e: Throwable) {
                viewState.showLoading(false)
            }

            override fun onSuccess(list: List<Category>) {
                for (category in list) {
                    catalogItems.addAll(category.products.map { catalogItem -> catalogItemModelMapper.toCatalogItem(catalogItem, null) })
                }

                viewState.showRecommended(catalogItems)

                updateCatalogItems(items, appCache.isUserAcceptAdult())
                viewState.showLoading(false)
            }

        }, null)
    }

    /**
     * True when at least one group has at least one slot with positive quantity; a null or empty
     * list gives false.
     */
    fun hasItemsWithQuantity(items: List<DeliveryGroup>?): Boolean {
        return items?.any { item ->
            item.slots.any { slot ->
                slot.quantity > 0
            }
        } ?: false
    }

    fun showEmptyCart() {
        viewState.showClearCartDialog()
    }

    /**
     * The cached cartItems are updated last, after rendering, so they match what the increase and
     * decrease lookups will search.
     */
    fun updateCart(cart: Cart) {

        showCartItems(cart)

        viewState.showCart(cart)

        showDeliveryItems(cart.deliveryGroups)

        // The list is replaced only when nothing is cached yet or its elements differ by index; an
        // equal list keeps the earlier instance.
        if (cartItems.isNullOrEmpty() || !cart.items.areListsEqual(cartItems)) {
            cartItems = cart.items
        }
    }

    /**
     * Starts the checkout validation from the last obtained cart; no onError handler is passed
     * here.
     */
    fun checkMinimumSum() {
        val sub = RxSchedulers.applySingle(getLastObtainedCartUseCase.observe())
            .subscribeBy(onSuccess = {cart -> validateMinimumSum(cart)})

        sub.addTo(disposables)
    }

    /**
     * The item is matched by id and by modifier set, so order and repeats of modifiers are
     * ignored; if no match is found, nothing happens.
     */
    fun decreaseItemQuantity(itemId: Int, mods: List<CartItemModifier>) {

        val currentCartItem = cartItems!!.find { it.id == itemId && it.modifiers.toSet() == mods.toSet() }

        val cartItem : CartItem = currentCartItem ?: return

        val observer = object : Observer2<Cart>() {
            override fun onSuccess(t: Cart) {

                // The quantity left after the call is looked up by key, and 0.0 is used when the
                // item is gone from the returned cart.
                val newQuantity = t.items.find { it.key == cartItem.key }?.quantity ?: 0.0

                trackItemRemoved(cartItem.copy(quantity = newQuantity))
            }

            override fun onError(e: Throwable) {
            }
        }

        removeCartItemUseCase.execute(observer, UpdateItemComments.Params(cartItem))
    }

    fun removeCartItem(item: CartItem) {
        val observer = object : Observer2<Cart>() {
            override fun onSuccess(t: Cart) {

                val newQuantity = t.items.find { it.key == item.key}?.quantity ?: 0.0

                trackItemRemoved(item.copy(quantity = newQuantity))
            }

            override fun onError(e: Throwable) {
            }
        }

        // The use case receives a copy with quantity 1.0 rather than the item's current quantity.
        removeCartItemUseCase.execute(observer, UpdateItemComments.Params(item.copy(quantity = 1.0)))
    }

    /**
     * The recommended card is removed before the request and removed again if the request fails.
     */
    fun removeCatalogItem(item: CatalogItemModel) {

        val cartItem = catalogItemModelMapper.toCartItem(item)

        viewState.removeRecommendedProduct(item.id)

        val observer = object : Observer2<Cart>() {

            override fun onSuccess(cart: Cart) {
                val newQuantity = cart.items.find { it.key == cartItem.key}?.quantity ?: 0.0
                trackItemRemoved(cartItem.copy(quantity = newQuantity))
            }

            override fun onError(e: Throwable) {
                viewState.removeRecommendedProduct(item.id)
            }
        }

        removeCartItemUseCase.execute(
            observer,
            UpdateItemComments.Params(
                cartItem
            )
        )

    }

    /**
     * An empty cart shows an empty list, turns the loading indicator on and returns early, so
     * promo products are skipped.
     */
    private fun showCartItems(cart: Cart) {
        val list = cart.items
        if (list.isEmpty()) {
            viewState.showCartItems(emptyList())
            viewState.setLoadingVisible(true)
            return
        }
        // Gifts and zero-quantity rows are excluded; the promo products are placed after them in
        // one mixed-type list.
        val items = list.filter { it.quantity > 0 && !it.isGift }
        val promoItems = flattenPromoProducts(cart.promoEvents)
        val updatedList = buildList<Any> {
            addAll(items)
            addAll(promoItems)
        }
        viewState.showCartItems(updatedList)
    }

    /**
     * If the item has no name, the return inside the argument list ends the method, so nothing is
     * reported.
     */
    private fun trackItemAdded(cartItem: CartItem) {
        analyticsUtility.reportAddToCart(
            id = cartItem.id,
            name = cartItem.name ?: return,
            price = cartItem.price,
            quantity = cartItem.quantity,
            sourceScreenName = CartDeliveryFragment::class.java.canonicalName ?: ""
        )
    }

    /**
     * The event is sent only if the returned cart holds an item with the recommendation's id, and
     * the quantity comes from that cart item.
     */
    private fun trackCatalogItemAdded(cart: Cart, item: CatalogItemModel) {
        cart.items.firstOrNull { it.id == item.id }?.let { cartItem ->
            analyticsUtility.reportAddRecommendedCartProduct(
                id = item.id,
                name = item.name,
                price = item.price,
                quantity = cartItem.quantity,
                sourceScreenName = CartDeliveryFragment::class.java.canonicalName ?: ""
            )
        }
    }

    /**
     * A null product sends nothing, and a missing name falls back to the empty string.
     */
    private fun trackItemRemoved(product: CartItem?) {
        val p = product ?: return
        analyticsUtility.reportRemoveFromCart(
            price = p.price,
            id = p.id,
            name = p.name ?: "",
            quantity = p.quantity,
            sourceScreenName = CartDeliveryFragment::class.java.canonicalName ?: ""
        )
    }

    /**
     * Called only from clearCart's success callback and reports a cart clear.
     */
    private fun trackCheckout() {
        analyticsUtility.reportClearCart()
    }

    /**
     * Reports the item count and amount of the last obtained cart.
     */
    fun trackCartView() {

        val sub = RxSchedulers.applySingle(getLastObtainedCartUseCase.observe())
            .subscribeBy(onSuccess = {cart -> analyticsUtility.reportShowCartScreen(cartSize = cart.items.size, cartPrice = cart.amount.toFloat())})

        sub.addTo(disposables)

    }

    /**
     * Passes the last obtained cart to the terms dialog, or shows the default error if fetching it
     * fails.
     */
    fun showDeliveryTermsDialog() {
        RxSchedulers.applySingle(getLastObtainedCartUseCase.observe()).subscribeBy(
            onError = { viewState.showDefaultError() },
            onSuccess = viewState::showDeliveryTermsDialog
        ).addTo(disposables)
    }

    /**
     * combineLatest emits only after both subjects have emitted once; after that, a change in
     * either one re-renders the cart and recomputes the recommendation flags.
     */
    fun observeCartAndAdultFlag() {
        RxSchedulers.applyObservable(
            Observable.combineLatest(
                cartSubject.observe(),
                isUserAcceptAdultSubject.observe(),
                BiFunction { cart: Cart, isUserAcceptAdult: Boolean -> cart to isUserAcceptAdult }
            )
        ).subscribeBy(
            onNext = { (cart, isUserAcceptAdult) ->
                updateCart(cart)
                updateCatalogItems(cart.items, isUserAcceptAdult)
            }
        ).addTo(disposables)
    }

    fun showDeliveryItems(items: List<DeliveryGroup>?) {
        viewState.showAdditionalItems(items ?: emptyList())
    }

    /**
     * Does nothing until recommendations are loaded; needAskPin is set when a product is
     * adult-only and the user has not accepted, for example adult-only with false gives true.
     */
    private fun updateCatalogItems(cartItems: List<CartItem>, isUserAcceptAdult: Boolean) {
        if (catalogItems.isEmpty()) return

        catalogItems.forEach { model ->
            model.cartItems = cartItems
            model.needAskPin = model.isAdultOnly && !isUserAcceptAdult
            viewState.removeRecommendedProduct(model.id)
        }
    }

    /**
     * The loader is hidden on error here, but on success it stays on until loadAdditionalSales
     * finishes.
     */
    fun loadCartAndCatalog() {

        viewState.showLoading(true)

        RxSchedulers.applySingle(getLastObtainedCartUseCase.observe()).subscribeBy(
            onError = { viewState.showLoading(false) }
        ) { cart ->
            updateCart(cart)
            loadAdditionalSales(cart.items)
        }.addTo(disposables)
    }

    fun markTermsShown() {
        termsShown = true
    }

    /**
     * Initial load, live subscription and view tracking run once, in that order, when the view
     * first attaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCartAndCatalog()
        observeCartAndAdultFlag()
        trackCartView()
    }

    /**
     * Mirrors removeCatalogItem, but a failure is also passed to handleError; success scrolls the
     * cart and reports the recommended product.
     */
    fun addCatalogItemToCart(item: CatalogItemModel) {

        val cartItem = catalogItemModelMapper.toCartItem(item)

        viewState.removeRecommendedProduct(item.id)

        val observer = object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.scrollCartOnLayout()
                trackCatalogItemAdded(cart, item)
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
                viewState.removeRecommendedProduct(item.id)
            }
        }

        addCartItemUseCase.execute(observer, CartWithCommentsUseCase.Params(cartItem))

    }

    /**
     * Matching here compares modifierIds with the ids of mods, while decreaseItemQuantity compares
     * whole modifier objects.
     */
    fun increaseItemQuantity(itemId: Int, mods: List<CartItemModifier>, countStep: Double? = null) {

        val currentCartItem = cartItems?.find { it.id == itemId && it.modifierIds.toSet() == mods.map { encode -> encode.id }.toSet()}

        val cartItem : CartItem = currentCartItem ?: return

        // With maxQuantity 5 and quantity 5, the message is shown and no request is made; a null
        // maxQuantity means no limit.
        if (cartItem.maxQuantity != null && cartItem.quantity >= cartItem.maxQuantity!!) {
            viewState.showMessage(R.string.label_modify_cart_error_max_quantity)
            return
        }

        val observer = object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {

                // Re-renders items straight from the returned cart, without waiting for the cart
                // subject.
                showCartItems(cart)

                cart.items.find { it.key == cartItem.key}?.let { updatedItem -> trackItemAdded(cartItem.copy(quantity = updatedItem.quantity))}
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }

        addCartItemUseCase.execute(observer, CartWithCommentsUseCase.Params(cartItem))
    }

    /**
     * Null or empty groups go straight to loadCart. A group counts as empty when every slot has
     * quantity 0 or less, and a group with no slots also counts because all is true on an empty
     * list.
     */
    fun handleCartItems(cart: Cart) {

        val deliveryGroups = cart.deliveryGroups
        if (!deliveryGroups.isNullOrEmpty()) {
            // a group without any slot quantity triggers a one-time warning before reloading the cart
            val hasEmptyGroup = deliveryGroups?.any { group ->
                group.slots.all { slot ->
                    slot.quantity <= 0
                }
            } ?: false

            if (hasEmptyGroup) {
                // The first time an empty group is seen, the dialog is shown instead of loading,
                // and later calls go on to loadCart.
                if (termsShown) {
                    loadCart()
                } else {
                    markTermsShown()
                    viewState.showAdditionalCartDialog()
                }
            } else {
                loadCart()
            }
        } else loadCart()
    }

    fun validateMinimumSum(cart: Cart) {
        // The difference is minimum sum minus total price. With 1000 and 800 it is 200, so the
        // message is shown with the price 200 and the promo checks are skipped. A difference
        // of 0 or less goes on to validatePromoProducts.
        val missingPrice = cart.minimumSum - cart.totalPrice
        if (missingPrice > 0) {
            viewState.showFormattedMessage(
                R.string.label_cart_error_minimum_sum,
                PriceFormatter.formatPrice(missingPrice)
            )
        } else {
            validatePromoProducts(cart)
        }
    }

    /**
     * For each active event with a gift, the counts of its products must add up to the gift
     * quantity; quantity 3 with counts 1 and 1 sums to 2, so the message is shown and validation
     * stops before handleCartItems.
     */
    fun validatePromoProducts(cart: Cart) {
        val promoEvents = mapper.toPromoEvents(cart.promoEvents)
                .filter { promoEvent -> promoEvent.status == PromoEventStatus.Active }

        for (promoEvent in promoEvents) {
            if (promoEvent.gift != null) {
                var bagCount = 0
                for (product in promoEvent.gift.products) {
                    val quantity = product.count

                    bagCount += quantity
                }
                if (bagCount != promoEvent.gift.quantity) {
                    viewState.showMessage(R.string.label_cart_error_promo_products)
                    return
                }
            }
        }
        handleCartItems(cart)
    }

    fun reloadCart() {
        loadCart()
    }


    /**
     * Requires equal sizes and then equality at each index, so [a, b] against [a, c] is false and
     * two empty lists are true; a null receiver gives false.
     */
    fun <T> List<T>?.areListsEqual(other: List<T>?): Boolean {
        return this?.size == other?.size && this?.mapIndexed { index, element -> element == other?.get(index) }?.all { it } ?: false
    }

    /**
     * The promo events cache is backed up before the delete; the backup is cleared on success and
     * restored on failure.
     */
    fun clearCart() {
        viewState.showLoading(true)
        promoEventsCache.backup()
        deleteCartUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                promoEventsCache.clearBackup()
                viewState.showLoading(false)
                trackCheckout()
            }

            override fun onError(e: Throwable) {
                promoEventsCache.restore()
                viewState.showLoading(false)
                viewState.handleError(e)
            }
        }, DeleteCartUseCase.DeleteCartParams(true, false))
    }
}
