/*
 * Shows a full-height bottom sheet for searching dishes. Each edit of the search field sends a
 * Search or ClearRequest action to the view model, and its dataState is collected while the sheet
 * is at least STARTED and drawn by consumeState. One RecyclerView joins a history header, the
 * history suggestions, a dish header and the dish list, and both states refill these same four
 * adapters. A HistoryAndRecommended state shows history and recommendations, and a Search state
 * shows results or a tappable empty view. Cart data in either state sets the floating cart button
 * and the list's bottom padding.
 */
package search

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import model.Cart
import app.di.MainComponent
import app.view.base.viewBinding
import viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSearchDishBinding
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import extensions.withMainFragment
import ru.obterel.android.view.dialog.SearchFeedbackDialog
import view.utils.dpToPx
import view.utils.hide
import view.utils.show

class SearchDishDialog : BaseFullHeightBottomSheet() {
    /**
     * Used only as heightOffset below, so its meaning is set by BaseFullHeightBottomSheet.
     */
    private val offset = 22

    private val viewBinding: FragmentSearchDishBinding by viewBinding(FragmentSearchDishBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: SearchDishViewModel by viewModels { viewModelFactory }

    /**
     * The width comes from the system display metrics, so it is the whole screen width and not the
     * sheet's own width.
     */
    private val dishAdapter by lazy {
        CatalogAdapter(
            onEvent = ::onCartEvent,
            displayWidth = Resources.getSystem().displayMetrics.widthPixels
        )
    }
    /**
     * A tap on an entry's clear control removes it from the history, and a tap on the entry copies
     * its text into the search field.
     */
    private val suggestionAdapter by lazy {
        SuggestionAdapter(
            clearItem = ::onSuggestionClick,
            replaceText = ::showSuggestionText
        )
    }

    /**
     * Header drawn above the history suggestions.
     */
    private val listDecoration by lazy {
        HeaderAdapter(marginStart = dpToPx(16), marginEnd = dpToPx(16), marginTop = dpToPx(16))
    }
    /**
     * Header drawn above the dish list; unlike listDecoration it also has a bottom margin.
     */
    private val fullDecoration by lazy {
        HeaderAdapter(marginStart = dpToPx(16), marginEnd = dpToPx(16), marginTop = dpToPx(16), marginBottom = dpToPx(16))
    }

    override val layoutResId: Int? = R.layout.fragment_search_dish

    override val heightOffset: Int = offset
    /**
     * Both render methods call this last, so a loading state wipes the lists, the headers and the
     * empty view they have just filled and leaves only the shimmer. isInvisible keeps the list's
     * space in the layout, so the shimmer takes its place without a jump.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            dishAdapter.submitList(emptyList())
            suggestionAdapter.submitList(emptyList())
            fullDecoration.submitDefaults()
            listDecoration.submitDefaults()
            viewBinding.empty.hide()
        }
        viewBinding.rvContent.isInvisible = isLoading
        viewBinding.layoutShimmer.searchDishShimmer.isVisible = isLoading
    }

    /**
     * An adult-only item always opens the age check, whatever its action, so it never reaches the
     * cart from here. Any action other than ADD or REMOVE opens the item's card.
     */
    private fun onCartEvent(event: ProductEvent) {
        if (event.item.isAdultOnly) showAdultDialog()
        else when (event.action) {
            ProductEvent.Action.ADD -> viewModel.handleAction(SearchDishViewModel.SearchAction.AddToCart(event.item))
            ProductEvent.Action.REMOVE -> viewModel.handleAction(SearchDishViewModel.SearchAction.RemoveFromCart(event.item))
            else -> openCartItem(event.item.id)
        }
    }

    private fun onClearClick() {
        viewBinding.searchInput.setText("")
    }

    /**
     * The cart opens through the main fragment before this sheet closes.
     */
    private fun onCartClick() {
        withMainFragment { openCart() }
        dismiss()
    }

    private fun onSuggestionClick(text: String) {
        viewModel.handleAction(SearchDishViewModel.SearchAction.RemoveSearchHistoryItem(text))
    }

    /**
     * Setting the text fires the TextWatcher, so choosing a suggestion also starts a search for
     * it. The cursor goes to the end, and the flag value 1 equals
     * InputMethodManager.SHOW_IMPLICIT.
     */
    private fun showSuggestionText(text: String) {
        viewBinding.searchInput.setText(text)
        viewBinding.searchInput.requestFocus()
        viewBinding.searchInput.setSelection(viewBinding.searchInput.text?.length ?: 0)
        val inputMethodManager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        inputMethodManager?.showSoftInput(viewBinding.searchInput, 1)
    }

    private fun consumeState(state: SearchDishViewModel.SearchState) {
        when (state) {
            is SearchDishViewModel.SearchState.HistoryAndRecommended -> renderResults(state)
            is SearchDishViewModel.SearchState.Search -> renderEmpty(state)
        }
    }

    private fun renderResults(state: SearchDishViewModel.SearchState.HistoryAndRecommended) {
        // With no recommendations, the previous dish list and header are left as they were; the
        // empty view belongs to a search, so it goes with the history.
        if (state.recommendedProducts.isNotEmpty()) {
            fullDecoration.showStringResource(requireContext(), R.string.recommended_for_you_title)
            dishAdapter.submitList(state.recommendedProducts)
        }
        viewBinding.empty.hide()
        if (state.searchHistory.isEmpty()) {
            listDecoration.submitDefaults()
        } else {
            listDecoration.showStringResource(requireContext(), R.string.search_history_title)
        }
        suggestionAdapter.submitList(state.searchHistory)

        state.cart?.bindCart()
        state.error?.let(::handleError)

        setLoading(state.isLoading)
    }

    /**
     * All list content comes from searchedProducts, and the history is cleared. The empty view
     * appears only when there are no results, and setLoading hides it again while loading.
     */
    private fun renderEmpty(state: SearchDishViewModel.SearchState.Search) {
        dishAdapter.submitList(state.searchedProducts)
        suggestionAdapter.submitList(emptyList())
        fullDecoration.submitDefaults()
        listDecoration.submitDefaults()
        if (state.searchedProducts.isNotEmpty()) viewBinding.empty.hide()
        else viewBinding.empty.show()

        state.cart?.bindCart()
        state.error?.let(::handleError)

        setLoading(state.isLoading)
    }

    /**
     * Injection runs before super.onCreate because viewModelFactory is lateinit, and the
     * viewModels delegate needs it the first time viewModel is read. repeatOnLifecycle stops
     * collecting below STARTED and starts again on return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dataState.collect(::consumeState)
            }
        }
    }

    /**
     * ADJUST_RESIZE shrinks the sheet above the keyboard. It is set again on every resume because
     * showAdultDialog switches to ADJUST_PAN.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.searchInput.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order sets the screen order: history header, history, dish header, dishes.
        viewBinding.rvContent.adapter =
            ConcatAdapter(listDecoration, suggestionAdapter, fullDecoration, dishAdapter)

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Each keystroke sends an action. For example, deleting the only character of "a"
            // leaves the text empty, which hides the clear button and sends ClearRequest instead
            // of Search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    viewBinding.removeText.hide()
                    viewModel.handleAction(SearchDishViewModel.SearchAction.ClearRequest)
                } else {
                    viewBinding.removeText.show()
                    viewModel.handleAction(SearchDishViewModel.SearchAction.Search(s.toString()))
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        viewBinding.removeText.setOnClickListener { onClearClick() }
        viewBinding.btnCart.setOnClickListener { onCartClick() }
        // When a search finds nothing, the user can suggest the dish.
        viewBinding.empty.setOnClickListener {
            // The dialog is shown through childFragmentManager, so it belongs to this sheet.
            SearchFeedbackDialog().show(childFragmentManager, "ru.obterel.android.SearchDishDialog.FEEDBACK")
        }
    }

    /**
     * The button shows only when the cart has items, but its loading state is set in every case.
     * The old visibility is read first so that updateBottomPadding can act only when the button
     * changes from hidden to shown.
     */
    private fun Cart.bindCart() {
        val wasVisible = viewBinding.btnCart.isVisible
        viewBinding.btnCart.isVisible = items.isNotEmpty()
        viewBinding.btnCart.setLoading(isLoading)
        if (items.isNotEmpty()) {
            viewBinding.btnCart.setCartItemCount(itemCount)
            viewBinding.btnCart.setTotalAmount(totalAmount)
            viewBinding.btnCart.setPrices(priceInfo, priceDetails)
        }
        updateBottomPadding(wasVisible)
    }

    /**
     * The bottom padding keeps the last list item above the cart button. For example, a height of
     * 56px with margins of 8px and 8px gives 72px of padding. If the button was already visible,
     * the padding is left as it is, and a hidden button sets it to 0.
     */
    private fun updateBottomPadding(wasVisible: Boolean) {
        if (viewBinding.btnCart.isVisible) {
            if (!wasVisible) {
                viewBinding.btnCart.let { cartView ->
                    if (cartView.isLaidOut && !cartView.isLayoutRequested) {
                        viewBinding.rvContent.updatePadding(
                            bottom = cartView.height + cartView.marginBottom + cartView.marginTop
                        )
                    } else {
                        // If the cart view is not yet laid out, delay the padding calculation
                        cartView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // The listener removes itself, so the padding is set once and
                                // later layouts do not change it.
                                v.removeOnLayoutChangeListener(this)
                                viewBinding.rvContent.updatePadding(
                                    bottom = v.height + v.marginBottom + v.marginTop
                                )
                            }
                        })
                    }
                }
            }
        } else {
            viewBinding.rvContent.updatePadding(bottom = 0)
        }
    }

    /**
     * The item dialog gets the dish id and this class's canonical name, and is shown as a child
     * with an empty tag.
     */
    private fun openCartItem(id: Int) {
        val cartItemDialog = CartItemDialog()
        cartItemDialog.arguments = CartItemDialog.createArguments(
            info = CartItemInfoModel(id, null, true, null, false),
            SearchDishDialog::class.java.canonicalName ?: ""
        )
        cartItemDialog.show(childFragmentManager, "")
    }

    private fun showAdultDialog() {
        // ADJUST_PAN is set before the age dialog appears, and onResume restores ADJUST_RESIZE.
        // The dialog is shown through the parent's fragment manager, not this sheet's.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        IsAdultDialog.newInstance().show(parentFragmentManager, "ru.cybernevod.sushisell.IsAdultDialog")
    }

    companion object {
        /**
         * Creates the sheet with no arguments.
         */
        fun newInstance(): SearchDishDialog {
            return SearchDishDialog()
        }
    }
}
