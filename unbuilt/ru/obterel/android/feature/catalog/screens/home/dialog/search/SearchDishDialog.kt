/*
 * Drives a dish search dialog. Text typed into the input goes to the presenter on every change,
 * and the presenter answers through the SearchView callbacks by showing history, recommendations,
 * search results, loading state or the cart. Adapter clicks send add, remove and detail actions
 * back to the presenter. The cart button's visibility sets the results list's bottom padding.
 * Injection runs before the base class's onCreate, and the search is cleared whenever the dialog
 * pauses.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.search

import args.CartItemArgs
import app.view.base.BaseDialogFragment
import app.view.base.viewBinding
import basket.Cart
import databinding.FragmentSearchDishBinding
import dev.chrisbanes.insetter.applyInsetter
import di.BranoNexComponent
import events.CartChangeEvent
import javax.inject.Inject
import model.SearchItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.Router
import ru.obterel.android.AppScreens
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ui.HistoryAdapter
import ui.SearchAdapter
import ui.SearchView
import views.gone
import views.visible
import android.content.res.Resources
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager

class SearchDishDialog : BaseDialogFragment(), SearchView {

    companion object {
        fun newInstance(): SearchDishDialog = SearchDishDialog()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: SearchPresenter

    override val layoutId = R.layout.fragment_search_dish
    override val dialogId = 22

    private val binding by viewBinding(FragmentSearchDishBinding::bind)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var appCache : AppCache

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects presenter, router and appCache before super.onCreate, so they are set before any
        // base creation logic, including providePresenter, reads them.
        subscribeToEvents()
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Clears the search each time the dialog leaves the foreground, so it does not persist
        // across pauses.
        presenter.clearSearch()
    }

    override fun onResume() {
        super.onResume()
        // Focuses the input on every resume so the user can type straight away.
        binding.searchInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchInput()

        // Adds the navigation bar inset as a margin so the list is not drawn under the system bar.
        binding.parentRv.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
        binding.btnCart.setOnClickListener{
            router.navigateTo(AppScreens.cart())
        }
    }

    /**
     * Lazy, so it is first built when setupSearchInput attaches it. ADD and REMOVE go to the cart
     * methods, and any other event type opens dish details. The full screen width in pixels comes
     * from system display metrics.
     */
    private val searchAdapter by lazy {
        SearchAdapter({ event ->
            when (event.type) {
                CartChangeEvent.CartChangeType.ADD -> presenter.addToCart(event.item)
                CartChangeEvent.CartChangeType.REMOVE -> presenter.removeFromCart(event.item)
                else -> presenter.showDishDetails(event.item.id)
            }
        }, Resources.getSystem().displayMetrics.widthPixels)
    }

    /**
     * The first callback deletes a history entry. The second puts the entry into the input, which
     * fires the text watcher and so runs a search for it.
     */
    private val historyAdapter by lazy {
        HistoryAdapter(
            { item -> presenter.removeSearchHistoryItem(item) },
            { item ->
                binding.searchInput.setText(item)
            }
        )
    }

    //region Search Setup
    private fun setupSearchInput(): TextWatcher {
        // Both lists are wired here because onViewCreated calls this method once per view.
        binding.searchRv.apply {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.historyRv.apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.removeText.setOnClickListener {
            // Setting empty text fires the text watcher below, which hides the clear button and
            // results.
            binding.searchInput.setText("")
        }

        // Runs on every edit. Empty text hides the clear button and results, and both branches
        // still pass the text to searchProducts.
        return binding.searchInput.doOnTextChanged { text, _, _, _ ->
            if (text.isNullOrEmpty()) {
                gone(binding.removeText)
                gone(binding.searchRv)
                presenter.searchProducts(text.toString())
            } else {
                visible(binding.removeText)
                visible(binding.searchRv)
                presenter.searchProducts(text.toString())
            }
        }
    }
    //endregion

    private fun subscribeToEvents() {
        // Looks up the component from the base class and fills the @Inject fields.
        getComponent(BranoNexComponent::class.java).inject(this)
    }

    //region Cart Management
    override fun showCart(cart: Cart) {
        // Captured before the change so padding is only applied when the button goes from hidden
        // to shown.
        val wasVisible = binding.btnCart.isVisible
        binding.btnCart.isVisible = cart.items.isNotEmpty()
        binding.btnCart.setLoading(cart.isLoading)

        // Count, total and progress are only updated when the cart has items, because the button
        // is hidden otherwise.
        if(cart.items.isNotEmpty()){
            binding.btnCart.setCartItemCount(cart.itemCount)
            binding.btnCart.setTotalAmount(cart.totalAmount)
            binding.btnCart.setProgress(cart.progress, cart.progressTarget)
        }

        updateCartPadding(wasVisible)
    }

    private fun updateCartPadding(wasVisible: Boolean) {
        // post defers the work until after layout, so btnCart.height is measured. Padding is
        // applied only on a hidden-to-shown change, but it is reset on every update that leaves
        // the button hidden.
        if (binding.btnCart.isVisible) {
            if(!wasVisible){
                println("visibility change")
                binding.btnCart.post {
                    applyBottomPadding()
                }
            }
        } else {
            binding.btnCart.post {
                resetBottomPadding()
            }
        }
    }

    private fun applyBottomPadding() {
            // Bottom padding equals the button height plus its top and bottom margins, so the last
            // rows can scroll above it. For example, height 56 with margins 8 and 16 gives 80 px.
            binding.searchRv.setPadding(
                binding.searchRv.paddingLeft,
                binding.searchRv.paddingTop,
                binding.searchRv.paddingRight,
                binding.btnCart.height + ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.bottomMargin ?: 0) +
                        ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            )
    }

    private fun resetBottomPadding() {
        binding.searchRv.setPadding(
            binding.searchRv.paddingLeft,
            binding.searchRv.paddingTop,
            binding.searchRv.paddingRight,
            0
        )
    }
    //endregion

    //region Presenter Communication
    @ProvidePresenter
    fun providePresenter(): SearchPresenter = presenter

    override fun showItemDialog(itemId: Int) {
        // Opens the item dialog for this id as a child fragment. The args carry this class's
        // canonical name, or an empty string if it has none.
        CartItemDialog().apply {
            arguments = CartItemDialog.createArguments(
                CartItemArgs(itemId, null, true, null, false),
                SearchDishDialog::class.java.canonicalName.orEmpty()
            )
        }.show(childFragmentManager, "")
    }

    override fun showItems(items: List<SearchItem>, isSearchResults: Boolean) {
        // The flag picks between the result layout and the recommendation layout.
        if (isSearchResults) showSearchResults(items) else showRecommendations(items)
    }

    override fun showHistory(history: List<String>) {
        // The empty-state view is hidden first. When history exists, the recommendation title is
        // hidden in favour of the history title.
        gone(binding.empty)
        if (history.isNotEmpty()) {
            historyAdapter.submitList(history)
            visible(binding.historyRv)
            visible(binding.searchHistoryTitle)
            gone(binding.recommendedTitle)
        } else {
            gone(binding.historyRv)
            gone(binding.searchHistoryTitle)
        }
    }

    override fun hideSearchLayout() {
        gone(binding.searchLayout)
    }

    override fun updateItemCount(itemId: Int) {
        // The "ITEM_COUNT" payload lets the adapter rebind only the count for the row whose id
        // matches.
        val position = searchAdapter.currentList.indexOfFirst { it.id == itemId }
        searchAdapter.notifyItemChanged(position, "ITEM_COUNT")
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, every content view is hidden. Finishing only stops the shimmer, and the
        // content views are restored by the next showItems or showHistory.
        if(isLoading){
            visible(binding.loadingLayout.searchDishShimmer)
            binding.loadingLayout.searchDishShimmer.startShimmer()
            gone(binding.searchRv)
            gone(binding.empty)
            gone(binding.historyRv)
            gone(binding.searchHistoryTitle)
            gone(binding.recommendedTitle)
        }else{
            gone(binding.loadingLayout.searchDishShimmer)
            binding.loadingLayout.searchDishShimmer.stopShimmer()
        }
    }

    private fun showRecommendations(items: List<SearchItem>) {
        // Empty recommendations clear the list and title but leave the other views as they were.
        if (items.isEmpty()) {
            searchAdapter.submitList(emptyList())
            gone(binding.recommendedTitle)
        } else {
            searchAdapter.submitList(items)
            visible(binding.searchRv)
            visible(binding.recommendedTitle)
            gone(binding.empty)
            visible(binding.historyRv)
            visible(binding.searchHistoryTitle)
        }
    }

    private fun showSearchResults(items: List<SearchItem>) {
        // No results shows the empty view. In both branches history stays hidden while results are
        // shown.
        if (items.isEmpty()) {
            searchAdapter.submitList(emptyList())
            gone(binding.searchRv)
            gone(binding.historyRv)
            gone(binding.searchHistoryTitle)
            visible(binding.empty)
        } else {
            searchAdapter.submitList(items)
            visible(binding.searchRv)
            gone(binding.empty)
            gone(binding.historyRv)
            gone(binding.searchHistoryTitle)
        }
    }
    //endregion
}
