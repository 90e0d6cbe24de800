/*
 * Backs the catalog search dialog: on first attach it loads the cart, the search history and
 * recommended products, and starts watching the cart repository. Text queries go through
 * searchProducts, which cancels any pending search and either shows matches or, for an empty
 * query, falls back to history and recommendations. Add and remove calls send the item to the cart
 * use cases, then refresh the item from the returned cart and report analytics with the quantity
 * found there. The cart field is shared state written by the initial load, the repository observer
 * and every cart change, and it is read when search results are mapped.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.search

import analytics.AnalyticsUtility
import cart.AddCartItemUseCase
import cart.CartSubject
import cart.GetLastObtainedCartUseCase
import cart.RemoveCartItemUseCase
import catalog.GetCategoryByIdUseCase
import catalog.GetRecommendedProductsUseCase
import catalog.SearchUseCase
import catalogmodel.SearchItem
import mapper.CatalogItemModelMapper
import model.Cart
import model.CartItem
import model.Product
import model.ProductGroup
import model.SearchHistory
import moxy.InjectViewState
import repository.CartRepository
import ru.obterel.android.presenter.BasePresenter
import rxutils.addTo
import rxutils.bindToLifecycleSafe
import rxutils.subscribeBy
import schedulers.AppSchedulers
import searchhistory.GetSearchHistoryUseCase
import searchhistory.RemoveUserSearchHistoryUseCase
import searchview.SearchView
import usecase.UseCaseCallback

@InjectViewState
class SearchPresenter(
    private val addCartItemUseCase: AddCartItemUseCase,
    private val searchUseCase: SearchUseCase,
    private val cartSubject: CartSubject,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val mapper: CatalogItemModelMapper,
    private val removeCartItemUseCase: RemoveCartItemUseCase,
    private val getSearchHistoryUseCase: GetSearchHistoryUseCase,
    private val removeUserSearchHistoryUseCase: RemoveUserSearchHistoryUseCase,
    private val getCategoryByIdUseCase: GetCategoryByIdUseCase,
    private val getRecommendedProductsUseCase: GetRecommendedProductsUseCase,
    private val catalogItemModelMapper: CatalogItemModelMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val cartRepository: CartRepository
) : BasePresenter<SearchView>() {
    /**
     * Latest known cart, null until one arrives or after clearSearch; search results read its
     * items to show quantities already added.
     */
    private var cart: Cart? = null
    private var searchResults: List<Product> = emptyList()
    /**
     * Holds the full history in the order the use case returned it, but the view is only ever
     * given the first three entries.
     */
    private val searchHistory = mutableListOf<String>()

    /**
     * Each load reports to the view through its own callback, and nothing here orders their
     * results relative to one another.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCart()
        loadSearchHistory()
        loadRecommendedProducts()
        observeCart()
    }

    private fun loadCart() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart> {
            override fun onSuccess(result: Cart) {
                cart = result
                viewState.hideSearchLayout()
                viewState.showCart(result)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    private fun loadRecommendedProducts() {
        getRecommendedProductsUseCase.execute(object : UseCaseCallback<List<ProductGroup>> {
            override fun onSuccess(result: List<ProductGroup>) {
                // Groups are flattened into one list, mapped with a null second argument; for
                // example, groups of 3 and 2 products give 5 items.
                val catalogItems = result.flatMap {
                    it.products.map { product -> catalogItemModelMapper.map(product, null) }
                }
                // Passes false here, whereas search matches are shown with true.
                viewState.showItems(catalogItems, false)
            }
            // Failures are dropped, leaving whatever items the view already shows.
            override fun onError(e: Throwable) {}
        }, null)
    }

    private fun loadSearchHistory() {
        getSearchHistoryUseCase.execute(object : UseCaseCallback<SearchHistory> {
            override fun onSuccess(result: SearchHistory) {
                // Clearing first keeps repeated loads, such as one per empty query, from piling up
                // duplicate entries.
                searchHistory.clear()
                searchHistory.addAll(result.history)
                // toList copies the subList view, so later edits to searchHistory do not reach the
                // list handed to the view.
                viewState.showHistory(takeFirstThree(searchHistory).toList())
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    private fun takeFirstThree(list: List<String>): List<String> {
        // Lists of four or more are cut to indexes 0 to 2; for example, size 5 gives three
        // entries, while size 3 or fewer is returned whole.
        val firstThreeElements = if (list.size - 1 >= 3) list.subList(0, 3) else list
        return firstThreeElements
    }

    fun searchProducts(item: String) {
        // Any pending search is cancelled before the new query is handled, including an empty one.
        searchUseCase.cancel()
        // An empty query stops the spinner and reloads history and recommendations instead of
        // searching.
        if (item.isEmpty()) {
            viewState.setLoading(false)
            loadSearchHistory()
            loadRecommendedProducts()
            return
        }
        viewState.setLoading(true)
        searchUseCase.execute(object : UseCaseCallback<List<Product>> {
            override fun onSuccess(result: List<Product>) {
                searchResults = result
                val newItems = mapper.mapList(searchResults, null)
                // Each result gets the current cart items so it can show what is already in the
                // cart; with no cart loaded it gets an empty list.
                newItems.forEach { it.setCartItems(cart?.items ?: emptyList()) }
                viewState.showItems(newItems, true)
                viewState.setLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.setLoading(false)
                viewState.showError(e)
            }
        }, item, 1000)
    }

    fun addToCart(item: SearchItem, quantityStep: Double? = null, agreedToTaxi: Boolean? = null) {
        // Without a quantity step the item's quantity is reset before mapping, so the request is
        // built from the reset value.
        if (quantityStep == null) item.resetQuantity()
        val cartItem = mapper.toCartItem(item)
        // The view receives the count before the request and again after either outcome.
        viewState.updateItemCount(item.quantity)
        addCartItemUseCase.execute(
            object : UseCaseCallback<Cart> {
                override fun onSuccess(result: Cart) {
                    cart = result
                    // The item is refreshed from the returned cart before its quantity is read
                    // back for the view.
                    item.setCartItems(result.items)
                    viewState.updateItemCount(item.quantity)
                    // Analytics uses the quantity the returned cart holds for this product; if the
                    // product is absent, no event is sent.
                    val addedItem = result.items.firstOrNull { it.productId == cartItem.productId }
                    addedItem?.let { sendAddToCartEvent(cartItem.copy(quantity = it.quantity)) }
                }

                override fun onError(e: Throwable) {
                    viewState.updateItemCount(item.quantity)
                    viewState.showError(e)
                }
            },
            AddCartItemUseCase.Params(cartItem)
        )
    }


    private fun sendAddToCartEvent(cartItem: CartItem) {
        val productId = cartItem.id
        // A missing name skips the add event entirely, unlike the remove event, which substitutes
        // an empty name.
        val productName = cartItem.name ?: return
        val productPrice = cartItem.price
        val quantity = cartItem.quantity
        // The dialog's class name serves as the category, or an empty string if it has no
        // canonical name.
        val category = SearchDishDialog::class.java.canonicalName ?: ""
        analyticsUtility.addToCart(productId, productName, productPrice, quantity, category)
    }

    fun removeFromCart(item: SearchItem) {
        viewState.updateItemCount(item.quantity)
        val cartItem = mapper.toCartItem(item)
        removeCartItemUseCase.execute(object : UseCaseCallback<Cart> {
            override fun onSuccess(result: Cart) {
                cart = result
                item.setCartItems(result.items)
                viewState.updateItemCount(item.quantity)
                val removedItem = result.items.firstOrNull { it.productId == cartItem.productId }
                // A product no longer in the returned cart is reported with quantity 0.0, so every
                // successful removal sends an event.
                val quantity = removedItem?.quantity ?: 0.0
                sendRemoveFromCartEvent(cartItem.copy(quantity = quantity))
            }

            override fun onError(e: Throwable) {
                viewState.updateItemCount(item.quantity)
                // Unlike the add path, failures here reach the view as a message string rather
                // than the throwable.
                viewState.showErrorMessage(e.message)
            }
        }, RemoveCartItemUseCase.Params(cartItem))
    }

    private fun sendRemoveFromCartEvent(cartItem: CartItem) {
        val productPrice = cartItem.price
        val productId = cartItem.id
        val productName = cartItem.name ?: ""
        val quantity = cartItem.quantity
        val category = SearchDishDialog::class.java.canonicalName ?: ""
        analyticsUtility.removeFromCart(productId, productName, productPrice, quantity, category)
    }

    fun removeSearchHistoryItem(itemToDelete: String) {
        removeUserSearchHistoryUseCase.execute(object : UseCaseCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                // Local history changes only when the use case reports true; for example, deleting
                // one of four entries re-shows the three that remain.
                if (result) {
                    searchHistory.remove(itemToDelete)
                    viewState.showHistory(takeFirstThree(searchHistory).toList())
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, itemToDelete)
    }

    private fun observeCart() {
        // Subscribed on the background scheduler, bound to the lifecycle and added to disposables;
        // each emission replaces the cart used when mapping later search results.
        cartRepository
            .observe()
            .subscribeOn(AppSchedulers.background())
            .bindToLifecycleSafe()
            .subscribeBy(
                onNext = {
                    cart = it
                    viewState.showCart(it)
                },
            )
            .addTo(disposables)
    }

    /**
     * Resets local state only; the view is not told about the change here.
     */
    fun clearSearch() {
        searchResults = listOf()
        cart = null
        searchHistory.clear()
    }

    fun showDishDetails(id: Int) {
        viewState.showItemDialog(id)
    }
}
