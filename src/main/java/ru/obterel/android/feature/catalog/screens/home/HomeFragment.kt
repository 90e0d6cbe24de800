/*
 * Runs the catalog home screen as a Moxy view: HomePresenter pushes catalog sections, categories,
 * stories, current orders, cart, address and delivery state into it through the CatalogView
 * callbacks, and user input goes back as presenter calls, router navigation or child dialogs. The
 * vertical catalog list and the horizontal category chips are kept in step both ways. Tapping a
 * chip scrolls the catalog, and dragging the catalog reselects the chip, gated by
 * isCategoryChanging. Child dialogs return results through fragment result listeners on
 * childFragmentManager, keyed by request strings. Actions that need data not yet loaded, such as
 * opening a product or a category, wait on adapter data observers and retry once items are
 * inserted. Header pieces are laid out again after each visibility change, and the rating bottom
 * sheet must be set up before it is bound and shown.
 */
package ru.obterel.android.feature.catalog.screens.home

import adapter.CatalogAdapter
import adapter.CategoriesAdapter
import app.catalog.adapter.OrderAdapter as CurrentOrdersAdapter
import adapter.StoriesAdapter
import analytics.events.AnalyticsEvent
import android.os.Bundle
import android.os.SystemClock
import android.text.BidiFormatter
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import decoration.SpacingItemDecoration
import ui.dialogs.CheckAddressDialog as CheckAddressModal
import delivery.DeliveryTimeModal
import dev.chrisbanes.insetter.applyInsetter
import di.CatalogComponent
import model.Cart
import model.Order
import delivery.Delivery
import model.ScoreOrderInfo
import catalog.CartModels
import app.ui.networkerror.NetworkErrorConnectionScreen
import app.error.ErrorStateViewModel
import app.error.handler.RefreshAction
import grid.GridSpacingItemDecoration
import java.util.Date
import javax.inject.Inject
import extensions.getTabRouter
import extensions.withMainFragment
import adapter.CatalogAdapter.Item as CatalogItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressView
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.common.stoplist.StopListNewDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.paid_delivery.PaidDeliveryHelper
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.view.component.design_system.DalterelBannerView
import app.navigation.Screens
import search.SearchDishDialog
import feature.ui.NewUpdateHomeDialog
import utils.AddressFormatter
import utils.BonusFormatter
import utils.DateFormatter
import store.openAppStore
import app.view.base.viewBinding
import view.utils.dpToPx
import view.utils.hide
import view.utils.show
import view.utils.smoothScrollToPosition
import viewmodel.ViewModelFactory

class HomeFragment : BaseFragment(),
    CatalogView {

    companion object {

        /**
         * Builds the fragment with its catalog target. Each id is put into the bundle only when
         * non-null, so createPresenter reads a missing id back as its Int.MIN_VALUE default.
         */
        fun newInstance(categoryId: Int?, productId: Int?): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle(2)
            if (productId != null) {
                bundle.putInt("ru.cybernevod.sushisellCATALOG.PRODUCT_ID", productId)
            }
            if (categoryId != null) {
                bundle.putInt("ru.cybernevod.sushisellCATALOG.CATEGORY_ID", categoryId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Marked override because BaseFragment declares the router. The Dagger injection in onCreate
     * fills it.
     */
    @Inject
    override lateinit var router: AppRouter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @InjectPresenter
    lateinit var presenter: HomePresenter

    val binding by viewBinding(FragmentHomeNewBinding::bind)
    /**
     * Lazy, so the layout direction from presenter.isHorizontalCatalog() is fixed on first access,
     * which is setupCatalogList during onViewCreated. An adult-only item sends every action (open,
     * add or remove) to the age dialog instead of the normal handler.
     */
    val catalogAdapter: CatalogAdapter by lazy {
        CatalogAdapter(
            presenter.isHorizontalCatalog(),
            { action ->
                if (action.item.isAdultOnly) {
                    showAdultDialog()
                } else {
                    when (action) {
                        is CatalogAdapter.Action.Open -> openCartItem(action.item.id)
                        is CatalogAdapter.Action.Add -> presenter.addToCart(action.item)
                        is CatalogAdapter.Action.Remove -> presenter.removeFromCart(action.item)
                    }
                }
            },
            { categoryId: Int, subcategoryId: Int? ->
                utility.reportButtonClick(AnalyticsEvent.CATALOG_SUBCATEGORIES)
                // Filters the catalog by the tapped subcategory; a null subcategoryId passes the
                // category alone.
                presenter.addCatalogTag(categoryId, subcategoryId)
            },
            { onCatalogBannerShown("product_in_catalog") },
        )
    }
    /**
     * Tapping a chip logs the category with its name, then onCategoryChanged scrolls the catalog
     * to that category.
     */
    val categoriesAdapter: CategoriesAdapter by lazy {
        CategoriesAdapter { id: Int, title: String ->
            logCategorySelected(id, title)
            onCategoryChanged(id)
        }
    }
    /**
     * Lazy, so the same listener instance is added in setupCatalogList and carries the drag flag
     * for the life of this fragment.
     */
    private val catalogScrollListener by lazy { createScrollListener() }
    val storiesAdapter: StoriesAdapter by lazy {
        StoriesAdapter { index: Int ->
            utility.reportButtonClick(AnalyticsEvent.STORIES)
            presenter.onStoryClick(index)
        }
    }
    val ordersAdapter: CurrentOrdersAdapter by lazy { CurrentOrdersAdapter(::navigateToOrder) }
    /**
     * Backs the Compose error screen; its state is set through reportError in showFatalError.
     */
    private val ratingViewModel: ErrorStateViewModel by viewModels { viewModelFactory }
    private val paidDeliveryHelper: PaidDeliveryHelper by lazy { PaidDeliveryHelper() }
    /**
     * Assigned only in setupRatingSheet. showScoreOrderInfo calls that before anything reads this
     * field.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    // Category chips follow the catalog scroll only while this is set
    var isCategoryChanging: Boolean = false

    /**
     * Dependencies are injected before super.onCreate, so router and viewModelFactory are already
     * set when base-class setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(CatalogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
        setupClickListeners()
        setupLists()
        // Raises the empty state 30dp so it draws above the lists and the shimmer that share its
        // parent.
        binding.emptyState.root.elevation = dpToPx(30).toFloat()
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_home_new

    /**
     * Applies system-bar insets: the root stays below the status bar and cutout, and the catalog,
     * cart button and rating sheet clear the navigation bar. setCartPadding later replaces the
     * catalog's bottom padding while the cart button is shown.
     */
    override fun onViewReady() {
        binding.root.applyInsetter {
            type(statusBars = true, displayCutout = true) { margin() }
        }
        binding.rvCatalog.applyInsetter {
            type(navigationBars = true) { padding() }
        }
        binding.btnToCart.applyInsetter {
            type(navigationBars = true) { margin() }
        }
        binding.ratingSheet.root.applyInsetter {
            type(navigationBars = true) { padding() }
        }
    }

    private fun initCompose() {
        val errorView = binding.errorView.root
        // Ties the composition to the fragment lifecycle, so the error screen is disposed only
        // when the fragment is destroyed.
        errorView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle),
        )
        errorView.setContent {
            val errorState = ratingViewModel.composeViewState().value
            NetworkErrorConnectionScreen(
                errorState,
                object : RefreshAction {
                    override fun refresh() {
                    // Hides the error overlay before restarting, so the loading shimmer is visible
                    // during the retry. showFatalError shows the overlay again if the retry fails.
                    binding.errorView.root.visibility = View.GONE
                    onRetry()
                    }
                },
            )
        }
    }

    private fun setupClickListeners() {
        // Most header and toolbar taps go through a 1000 ms debounce, so fast repeated taps open
        // one dialog or screen instead of stacking several.
        val header = binding.catalogHeader.binding
        header.ivMenu.setOnClickListener {
            utility.reportButtonClick(AnalyticsEvent.SIDE_MENU)
            parentFragment?.withMainFragment { openDrawer() }
        }
        header.tvDeliveryInfo.setOnDebouncedClickListener(1000L) { presenter.showCurrentCart() }
        header.cntrAddress.setOnDebouncedClickListener(1000L) { presenter.onAddressClick() }
        binding.btnFilter.setOnDebouncedClickListener(1000L) { showSortDialog() }
        binding.btnToCart.setOnClickListener { navigateToCart() }
        header.etSearch.setOnDebouncedClickListener(1000L) { showDishSearch() }
        binding.emptyState.actionButton.setOnClickListener { presenter.restart() }
        header.bonusesView.setOnClickListener {
            utility.reportButtonClick(AnalyticsEvent.BONUSES_IN_CATALOG)
            navigateToBonuses()
        }
        listOf<ViewGroup>(
            header.prevDishes.root,
            header.prevDishes.prevDishesContainer,
        ).forEach { it.setOnDebouncedClickListener(1000L) { showTopDishesDialog() } }
        // Each result listener is registered with this fragment as lifecycle owner, so results are
        // delivered only while the fragment is at least started.
        childFragmentManager.setFragmentResultListener(
            "CartDetailsSelectAddressDialog.REQUEST_VIEW",
            this@HomeFragment,
        ) { _, bundle ->
            if (bundle.containsKey("CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE")) {
                val undefined = Delivery.DeliveryType.UNDEFINED
                // The stored value is used as an ordinal, so one outside Delivery.DeliveryType.entries
                // throws. The UNDEFINED default only applies if the key holds no int, since
                // containsKey was checked first.
                val selectedType = Delivery.DeliveryType.entries[
                    bundle.getInt("CartDetailsSelectAddressDialog.KEY_SELECTED_DELIVERY_TYPE", undefined.ordinal),
                ]
                // UNDEFINED means no type was picked, and the map screen is then opened with
                // nothing preselected.
                if (selectedType == undefined) {
                    showPreselectedDeliveryType(null)
                } else {
                    showPreselectedDeliveryType(selectedType)
                }
            }
        }
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.DeliveryTimeModal.REQUEST_KEY",
            this@HomeFragment,
        ) { _, bundle ->
            if (bundle.containsKey("ru.cybernevod.sushisell.DeliveryTimeModal.RESULT_KEY")) {
                // The result is read as an ordinal into DeliveryTimeModal.TimeType.entries, with
                // ANY_ANOTHER as the fallback when the key holds no int.
                val index = bundle.getInt(
                    "ru.cybernevod.sushisell.DeliveryTimeModal.RESULT_KEY",
                    DeliveryTimeModal.TimeType.ANY_ANOTHER.ordinal,
                )
                presenter.onDeliveryTimeSelected(DeliveryTimeModal.TimeType.entries[index])
            }
        }
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.TopDishesDialog.REQUEST_KEY",
            this@HomeFragment,
        ) { _, result ->
            when {
                // Only the first key found is handled. A result carrying several keys acts on the
                // cart first, then on the item, then on the orders.
                result.containsKey("ru.cybernevod.sushisell.TopDishesDialog.KEY_NAVIGATE_CART") -> {
                    navigateToCart()
                }
                result.containsKey("ru.cybernevod.sushisell.TopDishesDialog.KEY_SHOW_ITEM") -> {
                    openCartItem(result.getInt("ru.cybernevod.sushisell.TopDishesDialog.KEY_SHOW_ITEM"))
                }
                result.containsKey("ru.cybernevod.sushisell.TopDishesDialog.KEY_SHOW_ORDERS") -> {
                    utility.reportButtonClick(AnalyticsEvent.ALL_ORDERS_MODAL)
                    navigateToAllOrders()
                }
            }
        }
    }

    /**
     * Order matters only in that each list gets its adapter and decorations before data arrives
     * from the presenter.
     */
    fun setupLists() {
        setupCatalogList()
        setupCategoryList()
        setupStoriesList()
        setupOrdersList()
    }

    fun setupCatalogList() {
        val rvCatalog = binding.rvCatalog
        val gridLayoutManager = GridLayoutManager(rvCatalog.context, 2)
        // Products take one of the two spans, so they sit two per row; headers, banners and every
        // other row take both spans. A position missing from currentList also gets the full width
        // of 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = (rvCatalog.adapter as? CatalogAdapter)?.currentList?.getOrNull(position)
                return if (item is CatalogItem.Product) 1 else 2
            }
        }
        rvCatalog.layoutManager = gridLayoutManager
        // The grid decoration applies the shared horizontal catalog margin between product cells.
        rvCatalog.addItemDecoration(
            GridSpacingItemDecoration(
                rvCatalog.resources.getDimensionPixelOffset(R.dimen.catalog_items_horizontal_margin),
            ),
        )
        rvCatalog.adapter = catalogAdapter
        // Adds the listener that feeds syncCategoryWithLayout; it is added once here and never
        // removed.
        rvCatalog.addOnScrollListener(catalogScrollListener)
    }

    fun setupCategoryList() {
        binding.rvCategory.adapter = categoriesAdapter
    }

    fun setupOrdersList() {
        val rvCurrentOrders = binding.catalogHeader.binding.rvCurrentOrders
        rvCurrentOrders.adapter = ordersAdapter
        rvCurrentOrders.addItemDecoration(
            SpacingItemDecoration(
                rvCurrentOrders.resources.getDimensionPixelOffset(R.dimen.catalog_orders_horizontal_margin),
                rvCurrentOrders.resources.getDimensionPixelOffset(R.dimen.catalog_orders_horizontal_margin),
            ),
        )
    }

    fun setupStoriesList() {
        val rvStories = binding.catalogHeader.binding.rvStories
        rvStories.adapter = storiesAdapter
        rvStories.addItemDecoration(
            SpacingItemDecoration(
                rvStories.resources.getDimensionPixelOffset(R.dimen.element_padding_size),
                rvStories.resources.getDimensionPixelOffset(R.dimen.category_buttons_horizontal_margin),
            ),
        )
    }

    /**
     * A user drag turns category syncing on. Each scroll step then passes the layout manager to
     * syncCategoryWithLayout, which leaves the chips alone until a drag has set the flag.
     */
    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isCategoryChanging = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerView.layoutManager?.let { syncCategoryWithLayout(it) }
        }
    }

    /**
     * When loading ends with an empty catalog, hiding the shimmer waits until the categories
     * adapter reports inserted rows, so the placeholder stays up until real content arrives.
     * Otherwise visibility follows show at once.
     */
    override fun showLoading(show: Boolean) {
        val shimmer = binding.shimmer
        if (!show && catalogAdapter.currentList.isEmpty()) {
            categoriesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    shimmer.root.isVisible = show
                }
            })
        } else {
            shimmer.root.isVisible = show
        }
    }

    /**
     * A null throwable clears the overlay; any error is passed to the view model and shows the
     * Compose error screen.
     */
    override fun showFatalError(value: Throwable?) {
        ratingViewModel.reportError(value)
        binding.errorView.root.isVisible = value != null
    }

    override fun showCatalog(catalog: List<CatalogSection>) {
        // An empty section list shows the empty state, which offers a restart button wired in
        // setupClickListeners.
        setEmptyStateVisible(catalog.isEmpty())
        catalogAdapter.submitCatalog(catalog)
    }

    override fun showCategories(categories: List<CartModels.Category>) {
        categoriesAdapter.submitList(categories)
    }

    override fun showOrders(orders: List<Order>) {
        val header = binding.catalogHeader.binding
        // Delivery info and the current-orders row are mutually exclusive: with any order, only
        // the orders row is shown.
        header.tvDeliveryInfo.isVisible = orders.isEmpty()
        header.rvCurrentOrders.isVisible = orders.isNotEmpty()
        // The horizontal layout manager is set only for two or more orders, so a single order uses
        // whatever layout manager the list already has.
        if (orders.size > 1) {
            header.rvCurrentOrders.layoutManager =
                object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {}
        }
        ordersAdapter.submitList(orders)
    }

    override fun showStories(
        stories: List<Story>,
        isHasUserBrivoNo: Boolean,
        brivoNoYear: Int?,
    ) {
        // The year is handed to the adapter only when known, so a null keeps whatever year it
        // already holds.
        if (brivoNoYear != null) {
            storiesAdapter.setBrivoNoYear(brivoNoYear)
        }
        // When the user has a year review, it goes first as a synthetic story that wraps
        // UserBrivoNoFragment, ahead of the server stories.
        val processedStories = buildList {
            if (isHasUserBrivoNo) {
                add(Story(UserBrivoNoFragment.newInstance(HomeFragment::class.java.canonicalName), null, ""))
            }
            addAll(stories)
        }
        binding.catalogHeader.binding.rvStories.isVisible = processedStories.isNotEmpty()
        // The callback runs after the diff is committed, so scrolling to position 0 sees the new
        // list.
        storiesAdapter.submitList(processedStories) {
            markStoriesVisible()
        }
    }

    private fun markStoriesVisible() {
        // Scrolling is skipped until the view lifecycle is STARTED, so an update that arrives
        // while the screen is in the background does not scroll it.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.catalogHeader.binding.rvStories.smoothScrollToPosition(0)
        }
    }

    override fun showCity(cityName: String, isSelfDelivery: Boolean) {
        val header = binding.catalogHeader.binding
        // The confirmation text is built from the street currently shown in the header plus the
        // given city, so showAddress must have run first for a full address.
        val address = AddressFormatter.formatAddress(requireContext(), cityName, header.tvAddressStreet.text.toString())
        CheckAddressModal.newInstance(address, header.tvAddressNumber.text.toString(), isSelfDelivery)
            .show(childFragmentManager, "CheckAddressModal")
        // Only a false result is acted on: the presenter hears that the address was rejected, and
        // a confirmation needs no action here.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.CheckAddressModal.REQUEST_KEY",
            this@HomeFragment,
        ) { _, bundle ->
            if (!bundle.getBoolean("ru.cybernevod.sushisell.CheckAddressModal.RESULT_KEY")) {
                presenter.onAddressNotConfirmed()
            }
        }
    }

    private fun showAdultDialog() {
        IsAdultDialog.newInstance()
            .show(childFragmentManager, "ru.cybernevod.sushisell.IsAdultDialog")
    }

    override fun openCatalog() {
        // Shows the update prompt and tells the presenter it was shown. Dismissal and a positive
        // result are handled separately, and only a true RESULT_KEY opens the store.
        val dialog = NewUpdateHomeDialog.newInstance("catalog_main")
        dialog.show(childFragmentManager, "NewUpdateHomeDialog")
        dialog.setDismissListener {
            presenter.onDialogDismissed()
        }
        presenter.onUpdateDialogShown()
        childFragmentManager.setFragmentResultListener(
            "NewUpdateHomeDialog.REQUEST_KEY",
            this@HomeFragment,
        ) { _, bundle ->
            if (bundle.getBoolean("NewUpdateHomeDialog.RESULT_KEY")) {
                openAppUpdate()
            }
        }
    }

    fun openAppUpdate() {
        openAppStore(requireContext())
    }

    private fun navigateToCart() {
        parentFragment?.withMainFragment { openCart() }
    }

    override fun showDeliveryInfo(deliveryInfoHelper: DeliveryInfoHelper) {
        val header = binding.catalogHeader.binding
        val tvDeliveryInfo = header.tvDeliveryInfo
        // Stays hidden while current orders are listed, matching the exclusivity set in
        // showOrders.
        tvDeliveryInfo.isVisible = header.rvCurrentOrders.isGone
        tvDeliveryInfo.text = deliveryInfoHelper.getText(requireContext())
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tvDeliveryInfo, deliveryInfoHelper.getIcon(requireContext()), null, null, null)
    }

    override fun showAddress(street: String, number: String) {
        val header = binding.catalogHeader.binding
        // The street gets a trailing comma only when a house number follows. "Main St" with "5"
        // shows "Main St," and "5", and an empty number hides the number view.
        header.tvAddressStreet.text = if (number.isNotEmpty()) "$street," else street
        header.tvAddressNumber.isVisible = number.isNotEmpty()
        header.tvAddressNumber.text = number
    }

    override fun showDeliverySchedule(
        deliveryType: Delivery.DeliveryType,
        availableDeliveryTypes: List<Delivery.DeliveryType>,
        deliveryDate: Date?,
        currentDate: Date,
        deliveryTime: Int?,
        displayTimeZone: String?,
    ) {
        // The delivery-time modal opens only from the delivery-info header, so while that header
        // is hidden by current orders the request is dropped.
        if (binding.catalogHeader.binding.tvDeliveryInfo.visibility == View.GONE) {
            return
        }
        val modal = DeliveryTimeModal.newInstance(
            deliveryType,
            availableDeliveryTypes,
            deliveryDate,
            currentDate,
            deliveryTime,
            displayTimeZone,
        )
        modal.show(childFragmentManager, "DeliveryTimeModal")
        // Closing the modal tells the presenter, which uses it to manage its dialog queue. A
        // chosen time comes back separately through the DeliveryTimeModal result listener.
        modal.setOnCloseListener {
            presenter.onDialogDismissed()
        }
    }

    override fun showCatalogModel(model: BonusesModel) {
        val bonusesView = binding.catalogHeader.binding.bonusesView
        if (model.isVisible) {
            // Authorized users see their formatted balance, and an amount that does not parse as
            // an int counts as 0. Guests get empty text and the register-for-bonuses variant.
            val bonuses = if (model.isAuthorized) {
                BonusFormatter.format(model.amount.toIntOrNull() ?: 0)
            } else {
                ""
            }
            bonusesView.text = bonuses
            bonusesView.isShowRegisterBonus = !model.isAuthorized
            bonusesView.show()
        } else {
            bonusesView.hide()
        }
        // The bonuses view changes width or visibility here, so the address margins are
        // recomputed.
        alignAddressHeader()
    }

    override fun showSelectedDeliveryType(selectedType: Delivery.DeliveryType) {
        val dialog = CartDetailsSelectAddressDialog.newInstance(
            selectedType,
            CartDetailsSelectAddressView.DialogType.WITH_SELECTING_TYPE,
        )
        // Presenter dialogs stay blocked while this sheet is open and are allowed again on
        // dismiss. The chosen type comes back through the select-address result listener.
        dialog.setDismissListener { presenter.setDialogsAllowed(true) }
        presenter.setDialogsAllowed(false)
        dialog.show(childFragmentManager, "CartDetailsSelectAddressDialog.TAG")
    }

    override fun showPreselectedDeliveryType(withPreselectedType: Delivery.DeliveryType?) {
        router.navigateTo(
            Screens.selectAddressOnMapScreen(true, false, withPreselectedType),
        )
    }

    /**
     * The hint is deferred until the catalog next settles to idle after a scroll. The listener
     * then removes itself, so the hint shows once per call.
     */
    override fun showBonuses(bonusesPercent: Int, sizeOfBonuses: Int) {
        val rvCatalog = binding.rvCatalog
        rvCatalog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                rvCatalog.removeOnScrollListener(this)
                binding.catalogHeader.binding.bonusesView.showBonusesHint(bonusesPercent, sizeOfBonuses)
            }
        })
    }

    override fun showCart(cart: Cart) {
        val cartButton = binding.btnToCart
        val isNotEmpty = cart.items.isNotEmpty()
        cartButton.isLoading = cart.isLoading
        // For an empty cart the count, amount and minimum fields are left as they were, because
        // the button is hidden below.
        if (isNotEmpty) {
            cartButton.cartItemCount = cart.totalCount
            cartButton.totalAmount = cart.totalAmount
            // Only courier delivery has paid-delivery levels: the level reached by the cart total
            // picks the minimum-amount text. Other delivery types clear the progress bar instead.
            if (cart.deliveryType == Delivery.DeliveryType.DELIVERY) {
                val levels = paidDeliveryHelper.getDeliveryLevels(cart)
                val level = paidDeliveryHelper.findCurrentLevel(levels, cart.totalAmount)
                cartButton.minimumAmount =
                    paidDeliveryHelper.getMinimumAmountText(requireContext(), level, cart.totalAmount)
            } else {
                cartButton.updateProgress(0f, 0f)
            }
        }
        setCartButtonVisible(isNotEmpty)
        // Runs after the visibility change so the padding matches the button's new state.
        setCartPadding(isNotEmpty)
    }

    /**
     * Despite its name, this handles banner taps. It always reports the source, but navigates only
     * when the profile has a referral.
     */
    fun onCatalogBannerShown(sourceScreen: String) {
        utility.reportButtonClick(
            AnalyticsEvent.REFERRAL_INVITE,
            mapOf("invite_catalog_banner" to sourceScreen),
        )
        val referral = presenter.getProfile()?.referral
        if (referral != null) {
            router.navigateTo(Screens.referralSystemScreen(referral))
        }
    }

    override fun setBannerVisible(isVisible: Boolean) {
        val header = binding.catalogHeader.binding
        if (isVisible) {
            header.referralBanner.viewType = DalterelBannerView.ViewType.Referral
            header.referralBanner.show()
            // The click listener is set only when shown, which replaces any earlier one on the
            // same view.
            header.referralBanner.setOnDebouncedClickListener(1000L) { onCatalogBannerShown("catalog_main") }
        } else {
            header.referralBanner.hide()
        }
        // Both layout updates read the banner's new visibility, so they run after show or hide.
        updateReferralBanner()
        updateBannerLayout()
    }

    fun updateReferralBanner() {
        val header = binding.catalogHeader.binding
        val isBannerVisible = header.referralBanner.isVisible
        // With the banner shown, the recent-dishes row sits to its end with wrap-content width and
        // its label hidden. Without it, the row is anchored to the parent start with width 0
        // (match constraints), so it fills the space.
        header.prevDishes.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (isBannerVisible) {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = header.referralBanner.id
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                marginStart = dpToPx(8)
            } else {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                width = 0
                marginStart = 0
            }
        }
        header.prevDishes.tvPrevDishes.isVisible = !isBannerVisible
    }

    fun updateBannerLayout() {
        val header = binding.catalogHeader.binding
        // The shared container is hidden only when neither the banner nor the recent-dishes row is
        // visible.
        header.bannerAndPrevDishesLayout.isVisible =
            header.referralBanner.isVisible || header.prevDishes.root.isVisible
    }

    override fun openPages(pageId: Int, pageIdArray: IntArray) {
        getTabRouter().navigateTo(
            Screens.bannerPagerScreen(pageId, pageIdArray, HomeFragment::class.java.canonicalName),
        )
    }

    override fun openProduct(categoryId: Int?, productId: Int?) {
        // If the catalog is not loaded yet, a one-time observer waits for the first insertion and
        // calls this again. The observer unregisters itself before the retry, so the retry cannot
        // re-enter it.
        if (catalogAdapter.currentList.isNotEmpty()) {
            if (productId != null) {
                scrollToProduct(categoryId, productId)
            } else if (categoryId != null) {
                scrollToCategory(categoryId)
            }
        } else {
            val adapter = binding.rvCatalog.adapter
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    adapter.unregisterAdapterDataObserver(this)
                    openProduct(categoryId, productId)
                }
            })
        }
    }

    fun scrollToProduct(categoryId: Int?, itemId: Int) {
        // The cast succeeds because GridLayoutManager extends LinearLayoutManager.
        val layoutManager = binding.rvCatalog.layoutManager as? LinearLayoutManager
        val elementIndex = catalogAdapter.currentList.indexOfFirst {
            it is CatalogItem.Product && it.id == itemId
        }
        // A product found as a top-level row (the vertical catalog) is scrolled to the top.
        // Otherwise, in the horizontal layout, products live inside category rows, and the
        // category header is used.
        if (elementIndex > -1) {
            hideBottomSheet()
            layoutManager?.scrollToPositionWithOffset(elementIndex, 0)
        } else if (categoryId != null) {
            scrollToProductInCategory(categoryId, itemId)
        }
        // The product dialog opens whether or not the scroll target was found.
        openCartItem(itemId)
    }

    fun hideBottomSheet() {
        // Collapses the app bar with animation so the catalog has room for the target row.
        binding.appBar.setExpanded(false, true)
    }

    fun scrollToProductInCategory(categoryId: Int, productId: Int) {
        val elementIndex = catalogAdapter.currentList.indexOfFirst {
            it is CatalogItem.Header && it.categoryId == categoryId
        }
        if (elementIndex > -1) {
            hideBottomSheet()
            // The header row may not be laid out yet, so the nested scroll waits for the next
            // child attach and then looks up the holder at elementIndex.
            binding.rvCatalog.layoutManager?.scrollToPosition(elementIndex)
            binding.rvCatalog.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                    // A detach also removes the listener, so the nested scroll is tried at most
                    // once.
                    binding.rvCatalog.removeOnChildAttachStateChangeListener(this)
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    val holder = binding.rvCatalog.findViewHolderForAdapterPosition(elementIndex)
                    // Only a category row has a nested product list; it is scrolled to the
                    // product's index within that row.
                    if (holder is CatalogAdapter.CategoryViewHolder) {
                        val productIndex = holder.adapter.currentList.indexOfFirst {
                            (it as? CatalogItem.Product)?.id == productId
                        }
                        holder.binding.rvItems.scrollToPosition(productIndex)
                    }
                    binding.rvCatalog.removeOnChildAttachStateChangeListener(this)
                }
            })
        }
    }

    override fun setSearchVisible(isVisible: Boolean) {
        binding.catalogHeader.binding.prevDishes.root.isVisible = isVisible
        updateBannerLayout()
    }

    fun navigateToAllOrders() {
        parentFragment?.withMainFragment { openOrders() }
    }

    private fun navigateToOrder(orderId: Int) {
        getTabRouter().navigateTo(Screens.orderScreen(orderId))
    }

    fun navigateToBonuses() {
        parentFragment?.withMainFragment { openBonusCardFlow() }
    }

    /**
     * Opens the sort dialog; no result listener is registered here for it.
     */
    fun showSortDialog() {
        SortCatalogDialog.newInstance()
            .show(childFragmentManager, "ru.cybernevod.sushisellTAG.SORT.CATALOG")
    }

    private fun setCartButtonVisible(show: Boolean) {
        val cartButton = binding.btnToCart
        // Animates only on a real change, so repeated showCart calls with the same state cause no
        // slide. The slide lasts 300 ms and targets just the cart button.
        if (cartButton.isVisible != show) {
            val transition = androidx.transition.Slide()
            transition.setDuration(300L)
            transition.addTarget(cartButton)
            androidx.transition.TransitionManager.beginDelayedTransition(binding.root, transition)
            cartButton.isVisible = show
        }
    }

    private fun setCartPadding(isCartButtonVisible: Boolean) {
        if (isCartButtonVisible) {
            // Waits for the button's layout so its height is known. The catalog's bottom padding
            // becomes height plus both margins, for example 56 + 16 + 8 = 80 px, so the last
            // products can scroll above the button.
            binding.btnToCart.doOnLayout { view ->
                val rvCatalog = binding.rvCatalog
                rvCatalog.updatePadding(bottom = view.height + view.marginBottom + view.marginTop)
            }
        } else {
            // Without the cart button, the navigation-bar inset padding is applied again in place
            // of the button-based padding.
            binding.rvCatalog.applyInsetter {
                type(navigationBars = true) { padding() }
            }
        }
    }

    fun alignAddressHeader(): Boolean {
        val header = binding.catalogHeader.binding
        val anchorView = if (header.bonusesView.isVisible) header.cntrBonuses else header.cntrAddress
        // The margins are set in a post on the visible anchor, so widths are read after layout.
        // Both sides get the larger of the bonuses container and the menu icon, for example 120 px
        // against 48 px gives 120 px each, which keeps the address centered. The post call's
        // return value is passed back.
        return anchorView.post {
            header.cntrAddress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val offset = maxOf(
                    header.cntrBonuses.width,
                    header.ivMenu.width,
                )
                marginStart = offset
                marginEnd = offset
            }
        }
    }

    fun onCategoryChanged(categoryId: Int) {
        utility.reportButtonClick(AnalyticsEvent.CATALOG_CATEGORIES)
        // Clears the drag flag so the smooth catalog scroll below does not feed back into chip
        // selection.
        isCategoryChanging = false
        val catalogIndex = catalogAdapter.getCategoryPosition(categoryId)
        // A category with no header in the catalog leaves both lists where they are.
        if (catalogIndex >= 0) {
            hideBottomSheet()
            // The chip list scrolls to the adapter's already-selected position, offset by the sign
            // from getLayoutDirectionOffset. The catalog scroll is capped with maxDuration = 200.
            val direction = getLayoutDirectionOffset(categoriesAdapter.scrollDirection)
            binding.rvCategory.smoothScrollToPosition(categoriesAdapter.selectedPosition, direction)
            binding.rvCatalog.smoothScrollToPosition(catalogIndex, maxDuration = 200)
        }
    }

    /**
     * Syncs the horizontally scrolling categories list with the vertical catalog scrolling:
     * finds the category of the first visible catalog item and selects it in the categories list.
     */
    fun syncCategoryWithLayout(layoutManager: RecyclerView.LayoutManager) {
        // Syncing runs only for a linear-based layout and only after a user drag has set
        // isCategoryChanging.
        if (layoutManager !is LinearLayoutManager || !isCategoryChanging) return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }

        val currentCategoryId = catalogAdapter.getCategoryIdAt(firstVisiblePosition)
        val selectedCategoryId = categoriesAdapter.selectedCategoryId
        // If the category at the top is already selected, the chips are left alone; a null
        // selection always falls through.
        if (selectedCategoryId != null && currentCategoryId == selectedCategoryId) {
            return
        }

        val newCategoryListPosition = categoriesAdapter.currentList
            .indexOfFirst { it.id == currentCategoryId }

        // A category with no chip, or the chip already at this position, causes no change.
        if (newCategoryListPosition >= 0 && newCategoryListPosition != categoriesAdapter.selectedPosition) {
            categoriesAdapter.selectedPosition = newCategoryListPosition
            val direction = getLayoutDirectionOffset(categoriesAdapter.scrollDirection)
            binding.rvCategory.smoothScrollToPosition(newCategoryListPosition, direction)
        }
    }

    /**
     * Returns the scroll offset sign for the given direction: NEXT gives 1 in RTL and -1 in LTR,
     * PREVIOUS gives -1 in RTL and 1 in LTR.
     */
    fun getLayoutDirectionOffset(direction: CategoriesAdapter.ScrollDirection): Int {
        val isRtl = requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        return when (direction) {
            CategoriesAdapter.ScrollDirection.NEXT -> if (isRtl) 1 else -1
            CategoriesAdapter.ScrollDirection.PREVIOUS -> if (isRtl) -1 else 1
        }
    }

    fun logCategorySelected(categoryId: Int, categoryName: String) {
        utility.reportButtonClick(AnalyticsEvent.CATALOG_CATEGORIES, mapOf("category_id" to categoryId.toString(), "category_name" to categoryName))
    }

    fun onRetry() {
        presenter.restart()
    }

    /**
     * If categories have not arrived yet, a one-time observer retries on the first insertion and
     * unregisters itself first. An id with no chip does nothing.
     */
    fun scrollToCategory(categoryId: Int) {
        if (categoriesAdapter.currentList.isNotEmpty()) {
            val index = categoriesAdapter.currentList.indexOfFirst { it.id == categoryId }
            if (index > -1) {
                categoriesAdapter.selectedPosition = index
                onCategoryChanged(categoryId)
                // The jump to the category's header comes last: it stops that smooth scroll,
                // which, started before the catalog's first layout, would lose the jump.
                binding.rvCatalog.scrollToPosition(catalogAdapter.getCategoryPosition(categoryId))
            }
            return
        }
        val adapter = categoriesAdapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                adapter.unregisterAdapterDataObserver(this)
                scrollToCategory(categoryId)
            }
        })
    }

    @ProvidePresenter
    fun createPresenter(): HomePresenter {
        // Missing ids come back as Int.MIN_VALUE, because newInstance skips null ids; the
        // presenter receives that value as-is.
        if (arguments != null) {
            val categoryId = requireArguments().getInt(
                "ru.cybernevod.sushisellCATALOG.CATEGORY_ID",
                Int.MIN_VALUE,
            )
            val productId = requireArguments().getInt(
                "ru.cybernevod.sushisellCATALOG.PRODUCT_ID",
                Int.MIN_VALUE,
            )
            presenter.setCatalogTarget(categoryId, productId)
        }
        return presenter
    }

    fun openCartItem(productId: Int) {
        val cartItemDialog = CartItemDialog()
        // The dialog gets the product id plus this screen's class name as source, and an empty
        // string if the canonical name is null.
        val model = CartItemInfoModel(productId, null, true, null)
        cartItemDialog.arguments = CartItemDialog.createArguments(
            model,
            HomeFragment::class.java.canonicalName.orEmpty(),
        )
        cartItemDialog.show(childFragmentManager, "CartItemDialog")
    }

    fun setEmptyStateVisible(show: Boolean) {
        binding.emptyState.root.isVisible = show
    }

    override fun showProgressBar(show: Boolean) {
        // The icon at the menu position switches between a loading graphic and the magnifier.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            if (show) R.drawable.ic_search_loanding else R.drawable.ic_search_magnifier,
        )
        binding.catalogHeader.binding.ivMenu.setImageDrawable(drawable)
    }

    fun submitRating(orderId: Int, rating: Float) {
        RatingOrderRedesignFragment.newInstance(orderId, rating)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    override fun showScoreOrderInfo(scoreOrderInfo: ScoreOrderInfo) {
        // Order matters: setupRatingSheet assigns bottomSheetBehavior, which bindRatingOrder's
        // listener and the next lines rely on.
        setupRatingSheet()
        bindRatingOrder(scoreOrderInfo)
        binding.ratingContainer.show()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val rvCatalog = binding.rvCatalog
        // The first vertical catalog scroll (dy not 0) hides the sheet. Horizontal-only events are
        // ignored, and the listener removes itself after one use.
        rvCatalog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy == 0) return
                rvCatalog.removeOnScrollListener(this)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        })
    }

    fun setupRatingSheet() {
        // A peek height of 0 with hiding allowed means the sheet is either expanded or hidden,
        // with no collapsed strip.
        val behavior = BottomSheetBehavior.from(binding.ratingSheet.bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.peekHeight = 0
        behavior.isHideable = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Once the sheet reaches HIDDEN, its container is hidden too, so the sheet stops
                // covering the catalog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.ratingContainer.hide()
                }
            }
        })
        bottomSheetBehavior = behavior
    }

    fun bindRatingOrder(scoreOrderInfo: ScoreOrderInfo) {
        val ratingSheet = binding.ratingSheet
        // A null date leaves the text empty.
        ratingSheet.tvOrderDate.text =
            scoreOrderInfo.date?.let { DateFormatter.format(DateFormatter.Pattern.DATE_DAY_SHORT_MONTH_YEAR, it) }
        // Wrapping the number keeps "№" and the digits in order inside right-to-left text.
        ratingSheet.tvOrderNumber.text =
            BidiFormatter.getInstance().unicodeWrap(String.format("№ %s", scoreOrderInfo.number))
        ratingSheet.ivPhotoDishes.setPhotos(scoreOrderInfo.photos)

        // Any rating hides the sheet first, and a rating with a null orderId closes the sheet
        // without opening the rating screen.
        ratingSheet.ratingOrderBar.setOnRatingBarChangeListener { _, rating, _ ->
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            submitRating(scoreOrderInfo.orderId ?: return@setOnRatingBarChangeListener, rating)
        }
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        showError(getString(resId, *formatArgs))
    }

    override fun showStopList(items: List<StopListNewDialog.StopListItem>) {
        StopListNewDialog.newInstance(items, false).show(childFragmentManager, "StopListNewDialog")
    }

    // The menu icon marks unread support messages through its activated state.
    override fun setHasUnreadMessages(hasUnread: Boolean) {
        binding.catalogHeader.binding.ivMenu.isActivated = hasUnread
    }

    fun showDishSearch() {
        SearchDishDialog.newInstance()
            .show(childFragmentManager, "ru.cybernevod.sushisellTAG.SEARCH.DISH")
    }

    fun showTopDishesDialog() {
        TopDishesDialog.newInstance()
            .show(childFragmentManager, "ru.cybernevod.sushisell.TopDishesDialog")
    }

}

// Ignores clicks that come sooner than intervalMs after the previous handled one
private inline fun View.setOnDebouncedClickListener(intervalMs: Long, crossinline onClick: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each view gets its own timer, starting at 0.
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
            // interval. Ignored clicks do not reset the timer: with a 1000 ms interval, clicks at
            // 5000, 5600 and 6100 ms fire at 5000 and 6100.
            if (now - lastClickTime < intervalMs) return
            lastClickTime = now
            onClick()
        }
    })
}
