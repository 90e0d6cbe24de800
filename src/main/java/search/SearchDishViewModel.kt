/*
 * Drives a dish search screen: actions arrive through handleAction, and IO-dispatcher coroutines
 * load search history, recommended dishes or search results from the repositories into _state,
 * while cart changes go through the two use cases. dataState merges _state with the cart stream
 * and the adult-acceptance stream, so per-item cart counts and 18+ flags are recomputed whenever
 * any of the three emits. Searches are debounced by cancelling the previous searchJob. Every
 * failure except cancellation is written into the current state's error field.
 */
package search

import analytics.events.ConfigurableReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartWithCommentsUseCase
import app.cart2.UpdateItemComments
import model.Cart
import model.CartItem
import model.CatalogItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import app.mapper.CatalogItemMapper
import app.repository2.CartRepository
import app.repository2.MenuRepository
import app.repository2.UserRepository
import ru.obterel.android.model.CatalogItemModel
import adult.AdultAcceptanceSubject

class SearchDishViewModel(
    private val mapper: CatalogItemMapper,
    private val analyticsUtility: ConfigurableReporter,
    private val cartRepository: CartRepository,
    private val catalogRepository: MenuRepository,
    private val userRepository: UserRepository,
    isUserAcceptAdultSubject: AdultAcceptanceSubject,
    private val addCartItemUseCase: CartWithCommentsUseCase,
    private val removeCartItemUseCase: UpdateItemComments
) : ViewModel() {

    /**
     * Two screen variants: history plus recommendations for an empty query, and results otherwise.
     * Within _state the cart field starts null and is only carried over from the previous state,
     * while dataState fills it from the cart stream.
     */
    sealed interface SearchState {
        data class HistoryAndRecommended(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            val cart: Cart? = null,
            val searchHistory: List<String> = listOf(),
            val recommendedProducts: List<CatalogItemModel> = listOf()
        ) : SearchState

        data class Search(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            val cart: Cart? = null,
            val searchedProducts: List<CatalogItemModel> = listOf()
        ) : SearchState
    }

    sealed interface SearchAction {
        data object ClearRequest : SearchAction
        data class Search(val request: String) : SearchAction
        data class RemoveSearchHistoryItem(val item: String) : SearchAction
        data class AddToCart(val item: CatalogItemModel) : SearchAction
        data class RemoveFromCart(val item: CatalogItemModel) : SearchAction
    }

    /**
     * Объединяет корзину, стейт экрана и флаг подтверждения возраста:
     * для каждого товара пересчитывает количество в корзине и ограничение 18+.
     */
    private class DataStateCombiner {
        /**
         * Counts are taken from the cart on every call rather than stored. The 18+ flag survives
         * only while the user has not accepted: an item with isAdultOnly true yields false once
         * isUserAcceptAdult is true. Because _state still holds the unmodified item, the flag
         * becomes true again if acceptance later turns false.
         */
        fun combine(
            cart: Cart,
            searchState: SearchState,
            isUserAcceptAdult: Boolean
        ): SearchState {
            return when (searchState) {
                is SearchState.HistoryAndRecommended -> {
                    searchState.copy(
                        cart = cart,
                        recommendedProducts = searchState.recommendedProducts.map {
                            it.copy(
                                count = it.calculateCartCount(cart.items),
                                isAdultOnly = it.isAdultOnly && !isUserAcceptAdult
                            )
                        }
                    )
                }
                is SearchState.Search -> {
                    searchState.copy(
                        cart = cart,
                        searchedProducts = searchState.searchedProducts.map {
                            it.copy(
                                count = it.calculateCartCount(cart.items),
                                isAdultOnly = it.isAdultOnly && !isUserAcceptAdult
                            )
                        }
                    )
                }
            }
        }
    }

    // --- Flows ---

    private val cartFlow = cartRepository.observeCartStream()
        .startWith(cartRepository.refreshOrder())
        .asFlow()
        .flowOn(Dispatchers.IO)

    private val isUserAcceptAdultFlow = isUserAcceptAdultSubject.observe()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Holds screen content without cart counts or acceptance applied. Every change goes through
     * update, so concurrent IO coroutines do not overwrite each other's edits.
     */
    private val _state = MutableStateFlow<SearchState>(SearchState.HistoryAndRecommended(isLoading = true))

    /**
     * combine waits until the cart stream, _state and the acceptance stream have each emitted
     * once, and until then subscribers see the loading placeholder. Eagerly starts collecting in
     * the ViewModel scope even when no UI observes it.
     */
    val dataState: StateFlow<SearchState> = combine(cartFlow, _state, isUserAcceptAdultFlow, DataStateCombiner()::combine)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            SearchState.HistoryAndRecommended(isLoading = true),
        )

    /**
     * Only searchDish jobs are tracked here, so a new search does not cancel the initial load,
     * cart updates or history removal.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // CancellationException is rethrown in onFailure so that cancelling the ViewModel
            // scope stops the coroutine instead of showing up as a screen error.
            runCatching {
                // Both calls run in sequence inside one runCatching, so if history fails the
                // recommendations are never requested and the state receives only the error.
                getSearchHistory() to getRecommendedProducts()
            }.onSuccess { (history, products) ->
                updateHistoryAndRecommended(history, products)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                reportError(error)
            }
        }
    }

    // --- Data Fetching ---

    private suspend fun getRecommendedProducts(): List<CatalogItemModel> {
        return catalogRepository.getDishes(false).await().map { mapper.toCatalogItem(it, null) }
    }

    private suspend fun getSearchHistory(): List<String> {
        // Keeps at most the first three entries; a shorter list passes through unchanged.
        return userRepository.getSearchHistory().await().history.take(3)
    }

    // --- Actions ---

    fun handleAction(action: SearchAction) {
        when (action) {
            is SearchAction.Search -> searchDish(action.request)
            is SearchAction.RemoveFromCart -> updateItemCartCount(action.item, false)
            // Clearing is handled as a search for the empty string, which reloads history and
            // recommendations after the same debounce.
            SearchAction.ClearRequest -> searchDish("")
            is SearchAction.RemoveSearchHistoryItem -> removeSearchItem(action.item)
            is SearchAction.AddToCart -> updateItemCartCount(action.item, true)
        }
    }

    fun updateItemCartCount(model: CatalogItemModel, isAdd: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The item is built from the list model with its current count, and the chosen use
            // case returns the resulting cart.
            val cartItem = CartItem(model.id, model.name, model.price, model.count, model.count, 0.0, model.limit?.toDouble(), emptyList(), emptyList())

            runCatching {
                if (isAdd) {
                    addCartItemUseCase.buildSingle(CartWithCommentsUseCase.Params(cartItem))
                } else {
                    removeCartItemUseCase.buildSingle(UpdateItemComments.Params(cartItem))
                }.await()
            }.onSuccess { cart ->
                val count = cart.items.find { it.id == cartItem.id }?.count ?: 0.0
                // The count is read back from the returned cart and falls back to 0.0 when the
                // item is no longer in it. Removing the last unit therefore reports quantity 0.0
                // to analytics.
                val updatedItem = cartItem.copy(count = count)

                // Only analytics happens here. _state is not touched, and displayed counts come
                // only from the cart values that dataState combines.
                if (isAdd) trackCartItemAdded(updatedItem) else trackCartItemRemoved(updatedItem)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                reportError(error)
            }
        }
    }

    fun searchDish(request: String) {
        // Cancelling the pending job debounces typing. If p, pi and piz arrive within a second of
        // each other, the first two jobs are cancelled during delay, so only piz reaches the
        // repository.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Loading is raised before the wait so the indicator shows during the debounce. A
            // cancelled job leaves it raised, and the next job's state update clears it.
            updateLoading(true)
            delay(1000) // Логика ожидания ввода

            // Only the exact empty string returns to history and recommendations; a query made of
            // spaces is sent to searchDishes.
            if (request.isEmpty()) {
                runCatching {
                    getSearchHistory() to getRecommendedProducts()
                }.onSuccess { (history, products) ->
                    updateHistoryAndRecommended(history, products)
                }.onFailure {
                    if (it is CancellationException) throw it
                    reportError(it)
                }
            } else {
                searchCatalogItem(request)
            }
        }
    }

    /**
     * Runs inside searchJob, so a newer search cancels it while it waits on await. The rethrow
     * keeps a stale result from being written.
     */
    private suspend fun searchCatalogItem(request: String) {
        runCatching {
            catalogRepository.searchDishes(request).await()
        }.onSuccess { result ->
            updateSearchResults(result.items)
        }.onFailure {
            if (it is CancellationException) throw it
            reportError(it)
        }
    }

    /**
     * Removal and reload are two steps: history is fetched again only after removal succeeds, and
     * each failure is reported on its own. The reload goes through updateSearchHistory, which
     * leaves the results view.
     */
    fun removeSearchItem(item: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                userRepository.removeSearchHistoryItem(item).await()
            }.onSuccess {
                runCatching {
                    getSearchHistory()
                }.onSuccess { history ->
                    updateSearchHistory(history)
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    reportError(error)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                reportError(it)
            }
        }
    }

    // --- Helpers ---

    private fun trackCartItemAdded(cartItem: CartItem) {
        // The add event is sent only when the item has a name; a null name skips it entirely.
        cartItem.name?.let {
            analyticsUtility.reportAddToCart(
                id = cartItem.id,
                name = it,
                price = cartItem.price,
                quantity = cartItem.count,
                sourceScreenName = SearchDishDialog::class.java.canonicalName.orEmpty()
            )
        }
    }

    private fun trackCartItemRemoved(cartItem: CartItem) {
        // Unlike the add event, a null name is sent as an empty string, and a null canonical name
        // becomes an empty screen name.
        analyticsUtility.reportRemoveFromCart(
            id = cartItem.id,
            name = cartItem.name.orEmpty(),
            price = cartItem.price,
            quantity = cartItem.count,
            sourceScreenName = SearchDishDialog::class.java.canonicalName.orEmpty()
        )
    }

    // --- State Updates (sealed hierarchy approach) ---

    private fun updateLoading(isLoading: Boolean) {
        // Keeps the current variant and its content, changing only the flag. Any existing error
        // stays.
        _state.update { s ->
            when (s) {
                is SearchState.HistoryAndRecommended -> s.copy(isLoading = isLoading)
                is SearchState.Search -> s.copy(isLoading = isLoading)
            }
        }
    }

    /**
     * The error remains in state until one of the content updates below replaces the state or
     * resets error.
     */
    private fun reportError(error: Throwable) {
        // The previous content is kept and the loading flag is cleared.
        _state.update { s ->
            when (s) {
                is SearchState.HistoryAndRecommended -> s.copy(isLoading = false, error = error)
                is SearchState.Search -> s.copy(isLoading = false, error = error)
            }
        }
    }

    /**
     * From results the screen switches back to history, and the new HistoryAndRecommended keeps
     * its default empty recommendedProducts, since only history is reloaded here.
     */
    private fun updateSearchHistory(history: List<String>) {
        _state.update { s ->
            when (s) {
                is SearchState.HistoryAndRecommended -> s.copy(
                    isLoading = false,
                    error = null,
                    searchHistory = history
                )
                // При обновлении истории из результатов поиска переключаем на основной экран
                is SearchState.Search -> SearchState.HistoryAndRecommended(
                    cart = s.cart,
                    searchHistory = history
                )
            }
        }
    }

    /**
     * Called after the initial load and after an empty query. In both branches isLoading ends
     * false and error null, either through copy or through the defaults of a new instance.
     */
    private fun updateHistoryAndRecommended(history: List<String>, products: List<CatalogItemModel>) {
        _state.update { s ->
            when (s) {
                is SearchState.HistoryAndRecommended -> s.copy(
                    isLoading = false,
                    error = null,
                    searchHistory = history,
                    recommendedProducts = products
                )
                is SearchState.Search -> SearchState.HistoryAndRecommended(
                    cart = s.cart,
                    searchHistory = history,
                    recommendedProducts = products
                )
            }
        }
    }

    /**
     * Results are mapped with a null second argument in both branches. Switching from history
     * builds a fresh Search whose defaults clear loading and error, and the history and
     * recommendations are dropped from _state.
     */
    private fun updateSearchResults(dishes: List<CatalogItem>) {
        _state.update { s ->
            when (s) {
                is SearchState.HistoryAndRecommended -> {
                    // Переключаемся в состояние результатов поиска
                    SearchState.Search(
                        cart = s.cart,
                        searchedProducts = mapper.toCatalogItems(dishes, null)
                    )
                }
                is SearchState.Search -> s.copy(
                    isLoading = false,
                    error = null,
                    searchedProducts = mapper.toCatalogItems(dishes, null)
                )
            }
        }
    }
}
