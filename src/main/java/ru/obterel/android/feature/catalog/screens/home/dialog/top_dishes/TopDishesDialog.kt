/*
 * A bottom sheet that shows popular products in a two-column grid, lets the user open, add or
 * remove them, and offers a button that leads to the cart. The presenter drives it through
 * showCart and showProducts. showProducts inserts a full-width show-all item after the first eight
 * products. showCart refreshes the cart button, animates it in or out and resizes the list's
 * bottom padding so the button does not cover the grid. Taps from the adapter go through
 * handleCartAction: adult-only products open the age dialog, and other taps either call the
 * presenter or send a fragment result under REQUEST_KEY.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import analytics.events.AnalyticsEvent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import model.Cart
import delivery.Delivery
import di.CatalogComponent
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import catalog.CartModels
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogTopDishesBinding
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.paid_delivery.PaidDeliveryHelper
import ru.obterel.android.view.base.BaseBottomSheet
import app.cart.view.CartView
import view.utils.dpToPx
import app.view.base.viewBinding

/**
 * Диалог популярных товаров для навигации в корзину.
 * Показывает популярные товары с возможностью добавить их в корзину.
 */
class TopDishesDialog : BaseBottomSheet(), CartView {

    companion object {
        
        fun newInstance() = TopDishesDialog()
        
        /**
         * This is the number of products placed before the show-all item. With 10 products the
         * list becomes 8 products, the button, then 2 products.
         */
        private const val INITIAL_PRODUCTS_COUNT = 8

        /**
         * Every result this dialog sends uses this one request key, so the listener tells them
         * apart by which of the three keys below is present in the bundle.
         */
        private const val REQUEST_KEY = "ru.cybernevod.sushisell.TopDishesDialog.REQUEST_KEY"
        private const val KEY_NAVIGATE_CART = "ru.cybernevod.sushisell.TopDishesDialog.KEY_NAVIGATE_CART"
        private const val KEY_SHOW_ORDERS = "ru.cybernevod.sushisell.TopDishesDialog.KEY_SHOW_ORDERS"
        private const val KEY_SHOW_ITEM = "ru.cybernevod.sushisell.TopDishesDialog.KEY_SHOW_ITEM"
    }

    /**
     * The same field is filled by Dagger and registered with Moxy. providePresenter hands Moxy
     * this injected instance instead of letting it build a new one.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: TopDishesDialogPresenter

    override val layoutResId: Int? = R.layout.dialog_top_dishes

    @ProvidePresenter
    fun providePresenter(): TopDishesDialogPresenter = presenter

    override fun showProducts(products: List<CartModels.CartProduct>) {
        val items = products.map { TopDishesAdapter.ListItem.ProductItem(it) }.toMutableList()

        // The check uses >=, so with exactly 8 products the show-all item still appears, as the
        // last entry. With 7 or fewer products there is no button.
        val finalItems = if (items.size >= INITIAL_PRODUCTS_COUNT) {
            buildList<TopDishesAdapter.ListItem> {
                addAll(items.take(INITIAL_PRODUCTS_COUNT))
                add(TopDishesAdapter.ListItem.ShowAllButton())
                addAll(items.drop(INITIAL_PRODUCTS_COUNT))
            }
        } else {
            items
        }
        
        productsAdapter.submitList(finalItems)
    }

    /**
     * The loading state follows isBlocked even when the cart is empty. Count and amount are only
     * written for a non-empty cart, so an emptied cart leaves the old values on a button that is
     * then hidden.
     */
    override fun showCart(cart: Cart) {
        val isCartNotEmpty = cart.items.isNotEmpty()
        
        with(binding) {
            btnToCart.isLoading = cart.isBlocked
            if (isCartNotEmpty) { 
                // The badge shows the sum of all line quantities, not the number of lines. For
                // example, lines with counts 2 and 3 show 5.
                btnToCart.cartItemCount = cart.items.sumOf { it.count }.toInt()
                btnToCart.totalAmount = cart.totalAmount

                // Only delivery orders get a minimum-amount hint, based on the helper's levels for
                // the current total. For any other delivery type the progress is reset to zero.
                if (cart.deliveryType == Delivery.DeliveryType.DELIVERY) {
                    val deliveryLevels = deliveryHelper.getDeliveryLevels(cart)
                    val currentLevel = deliveryHelper.findCurrentLevel(deliveryLevels, cart.totalAmount)
                    val minimumAmount = deliveryHelper.getMinimumAmountText(requireContext(), currentLevel, cart.totalAmount)
                    
                    btnToCart.minimumAmount = minimumAmount
                } else {
                    btnToCart.updateProgress(0f, 0f)
                }
            }
        }
        
        // Visibility and padding are updated after the button's contents, so the padding measures
        // the button in its final state.
        animateCartButtonVisibility(isCartNotEmpty)
        updateRecyclerPadding(isCartNotEmpty)
    }

    // ---------------------------------------------------------------------------------------------
    // Private fields
    // ---------------------------------------------------------------------------------------------

    private val binding: DialogTopDishesBinding by viewBinding(DialogTopDishesBinding::bind)

    /**
     * The adapter is created lazily on the fragment, not on the view, so the same instance is
     * reused if the view is recreated. All of its callbacks go to handleCartAction.
     */
    private val productsAdapter: TopDishesAdapter by lazy {
        TopDishesAdapter { action -> handleCartAction(action) }
    }

    private val deliveryHelper: PaidDeliveryHelper by lazy {
        PaidDeliveryHelper()
    }

    /**
     * Injection runs before super.onCreate, so the lateinit presenter is already assigned when the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupRecyclerView()
    }

    private fun injectDependencies() {
        getComponent(CatalogComponent::class.java).inject(this)
    }

    private fun setupClickListeners() {
        binding.btnToCart.setOnClickListener(object : View.OnClickListener {
            // The timestamp lives inside this listener object and starts at zero, so the throttle
            // applies only to this button.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Игнорируем повторные нажатия в течение секунды
                val now = SystemClock.elapsedRealtime()
                // A click less than 1000 ms after the last accepted click is dropped. The time is
                // only updated on accepted clicks: if one is accepted at 5000, a click at 5600 is
                // ignored and one at 6000 is accepted.
                if (now - lastClickTime < 1000L) return
                lastClickTime = now
                notifyNavigateToCart()
            }
        })
        
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    /**
     * The dialog does not dismiss itself here. Whatever is listening for REQUEST_KEY decides what
     * happens next.
     */
    private fun notifyNavigateToCart() {
        // Отправляем результат через FragmentResult API
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_NAVIGATE_CART to true))
    }

    /**
     * Настраивает RecyclerView с GridLayoutManager для отображения популярных товаров
     * Создает сетку из 2 колонок с поддержкой полной ширины для кнопки "Показать все заказы"
     */
    private fun setupRecyclerView() {
        binding.rvProducts.run {
            // The grid has two spans. The lookup gives the show-all item both spans and gives each
            // product one.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = ProductSpanSizeLookup(binding.rvProducts)
            }
            addItemDecoration(TopDishesItemDecoration())
            adapter = productsAdapter
        }
    }

    /**
     * Анимирует показ/скрытие кнопки корзины
     */
    private fun animateCartButtonVisibility(isCartButtonVisible: Boolean) {
        val cartButton = binding.btnToCart
        val isCurrentlyVisible = cartButton.visibility == View.VISIBLE
        
        // A transition only runs when visibility actually changes. beginDelayedTransition must
        // come before the visibility change so ChangeBounds can capture the starting bounds.
        if (isCurrentlyVisible != isCartButtonVisible) {
            val transition = ChangeBounds().apply {
                setDuration(300L)
                addTarget(cartButton)
            }
            
            TransitionManager.beginDelayedTransition(binding.root, transition)
            cartButton.visibility = if (isCartButtonVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Обновляет отступ RecyclerView в зависимости от видимости кнопки корзины
     */
    private fun updateRecyclerPadding(isCartButtonVisible: Boolean) {
        if (isCartButtonVisible) {
            val cartButton = binding.btnToCart
            // If the button has been measured and no layout is pending, its current height plus
            // margins is used right away. For example, a height of 56 px with margins of 8 and 8
            // gives 72 px of padding. Otherwise the padding waits for the next layout pass.
            if (cartButton.isLaidOut && !cartButton.isLayoutRequested) {
                binding.rvProducts.updatePadding(
                    bottom = cartButton.height
                        .plus(cartButton.marginBottom)
                        .plus(cartButton.marginTop),
                )
            } else {
                // Если view еще не измерена, используем OnLayoutChangeListener
                cartButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so it applies the padding once and
                        // later layout passes don't keep resetting it.
                        view.removeOnLayoutChangeListener(this)
                        binding.rvProducts.updatePadding(
                            bottom = view.height
                                .plus(view.marginBottom)
                                .plus(view.marginTop),
                        )
                    }
                })
            }
        } else {
            // Без кнопки корзины используем минимальный отступ
            binding.rvProducts.updatePadding(
                bottom = 8.dpToPx()
            )
        }
    }

    /**
     * Централизованный обработчик действий с корзиной
     */
    private fun handleCartAction(action: TopDishesAdapter.Action) {
        // The when covers every action and routes each one to its handler. Add, remove and item
        // clicks all check isAdultOnly first.
        when (action) {
            is TopDishesAdapter.Action.ItemClick -> onItemClick(action.item)
            is TopDishesAdapter.Action.AddClick -> onAddItemClick(action.item)
            is TopDishesAdapter.Action.RemoveClick -> onRemoveItemClick(action.item)
            TopDishesAdapter.Action.ShowAllOrders -> showAllOrders()
        }
    }

    /**
     * An adult-only product opens the age dialog instead of reaching the presenter, so the cart is
     * not changed.
     */
    private fun onAddItemClick(item: CartModels.CartProduct) {
        // Проверяем, нужно ли показать диалог 18+
        if (item.isAdultOnly) {
            showIsAdultDialog()
        } else {
            presenter.addToCart(item)
        }
    }

    /**
     * Non-adult products are opened by sending their id under KEY_SHOW_ITEM. Adult-only products
     * show the age dialog instead.
     */
    fun onItemClick(item: CartModels.CartProduct) {
        if (item.isAdultOnly) {
            showIsAdultDialog()
        } else {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(KEY_SHOW_ITEM to item.id),
            )
        }
    }

    private fun onRemoveItemClick(item: CartModels.CartProduct) {
        // Проверяем, нужно ли показать диалог 18+
        if (item.isAdultOnly) {
            showIsAdultDialog()
        } else {
            presenter.removeFromCart(item)
        }
    }

    private fun showIsAdultDialog() {
        // The age dialog is shown in the child fragment manager, so it is tied to this bottom
        // sheet rather than to its host.
        IsAdultDialog.newInstance().show(childFragmentManager, "ru.cybernevod.sushisell.IsAdultDialog")
    }

    private fun showAllOrders() {
        // The analytics event is reported before the result is sent.
        utility.reportButtonClick(AnalyticsEvent.ALL_ORDERS_MODAL)
        // Отправляем результат через FragmentResult API для навигации к заказам
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_SHOW_ORDERS to true))
    }

    /**
     * Span sizes are read from the adapter's current list. If the adapter is missing or has
     * another type, or the position is out of range, the item gets one span.
     */
    private class ProductSpanSizeLookup(
        private val recyclerView: RecyclerView,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = (recyclerView.adapter as? TopDishesAdapter)?.currentList?.getOrNull(position)
            return if (item is TopDishesAdapter.ListItem.ShowAllButton) 2 else 1
        }
    }
}
