/*
 * Runs the cart screen: it shows the cart's items, delivery terms, recommended products, add-on
 * groups and bonuses, and sends user actions back to the presenter. Data flows one way: the
 * presenter pushes state through the view methods such as showCart, showCartItems, showRecommended
 * and showAdditionalItems, and clicks, swipes and dialog results call presenter methods. Injection
 * must run in onCreate before anything else reads appCache or the presenter. The adapters are lazy
 * and are first built in initView. Child dialogs and the bonuses child fragment report back
 * through fragment result listeners, which are registered again each time a view is created.
 */
package ru.obterel.android.feature.cart.delivery

import javax.inject.Inject
import ru.obterel.android.data.cache.AppCache
import adapters.CartAdapter
import app.productlist.CartItemAdapterDelegate
import app.productlist.CartItemAdapterDelegate.CartItemListener
import adapters.DeliveryTermsAdapter
import app.productlist.GiftItemAdapterDelegate
import app.productlist.PromoEventAdapterDelegate
import app.productlist.RecommendedProductsAdapter
import analytics.events.AnalyticsEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.view.base.BaseFragment
import clearcart.ClearCartDialog
import com.google.android.material.chip.Chip
import decoration.SpaceItemDecoration
import deliveryterms.DeliveryTermsDialog
import dev.chrisbanes.insetter.applyInsetter
import app.di.CartComponent
import model.Cart
import model.CartItem
import delivery.Delivery
import domain.DeliveryGroup
import domain.DeliverySlot
import dalterel.toolbar.DalterelToolbar
import model.CartItem.Modifier as CartItemModifier
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import cartview.CartDeliveryView
import utils.PriceFormatter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartDeliveryBinding
import ru.obterel.android.databinding.ViewChipListItemBinding
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.paid_delivery.DeliveryLevelsSource
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.ModifierModel
import app.navigation.Screens
import swipe.SwipeCallback
import toolbar.ScreenTitle as GoulashToolbarModel
import view.utils.applyScrollBottomInset
import view.utils.hide
import view.utils.setGradientBackground
import view.utils.show
import app.view.base.viewBinding
import kotlin.math.max
import kotlin.math.roundToInt

class CartDeliveryFragment : BaseFragment(), CartDeliveryView {

    lateinit var exitRouter: AppRouter
    override lateinit var router: AppRouter

    /**
     * Read only in addBonusesFragment, where the current user's bonus field picks the bonuses
     * panel's view type.
     */
    @Inject
    lateinit var appCache: AppCache

    @InjectPresenter
    lateinit var presenter: CartDeliveryPresenter
    val binding by viewBinding(FragmentCartDeliveryBinding::bind)

    /**
     * The lazy adapters are created on first access, which happens in initView, so the presenter
     * and the context are available by then.
     */
    private val cartAdapter by lazy { createDeliveryAdapter() }
    val termsAdapter by lazy { createTermsAdapter() }
    private val deliveryLevelsSource by lazy { createPaidDeliveryModel() }
    val recommendedAdapter by lazy { createRecommendedAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means the injected fields are set before the base
        // class's onCreate and every later lifecycle step can read them.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null state means the fragment is being created for the first time. After recreation
        // the child fragment manager restores the bonuses fragment itself, so adding it again
        // would replace that restored instance.
        if (savedInstanceState == null) {
            addBonusesFragment()
        }
        // Result listeners are tied to a lifecycle, so they are registered on every view creation,
        // including after recreation.
        setupBonusesAndPromocodes()
        initView()
        initCompose()
    }

    override val layoutRes: Int?
        get() = R.layout.fragment_cart_delivery

    @ProvidePresenter
    fun providePresenter(): CartDeliveryPresenter {
        return presenter
    }

    /**
     * Used as the bonuses fragment's loading callback. While the overlay is visible, payment
     * clicks are blocked.
     */
    override fun showLoading(value: Boolean) {
        binding.loadingView.root.isVisible = value
        binding.paymentLayout.isClickable = !value
    }

    override fun setLoadingVisible(value: Boolean) {
        binding.loading.root.isVisible = value
        // The loading is shown for an emptied cart, which the screen then leaves.
        if (value) {
            router.exit()
        }
    }

    override fun showCart(cart: Cart) {
        // The payment button shows the cart total. It switches to its progress state whenever the
        // cart reports isAdultConfirmed as true.
        binding.paymentAmount.text = PriceFormatter.formatAmount(cart.sum)
        setPaymentLoading(cart.isAdultConfirmed)
        // Delivery terms apply only to the courier delivery type. For any other type the terms row
        // is hidden.
        if (cart.deliveryType == Delivery.DeliveryType.DELIVERY) {
            showDeliveryLevels(cart)
        } else {
            binding.rvDeliveryTerms.hide()
        }
    }

    override fun showCartItems(items: List<Any>) {
        // An empty list hides the recycler and disables payment. The list is still submitted below
        // so the adapter drops its old rows.
        if (items.isEmpty()) {
            binding.cartRecycler.hide()
            binding.paymentLayout.isEnabled = false
        } else {
            binding.paymentLayout.isEnabled = true
            binding.cartRecycler.show()
        }

        cartAdapter.submitItems(items)
    }

    override fun removeRecommendedProduct(productId: Int) {
        // Only asks the adapter to refresh the card with this product id. The recommended list
        // itself is not resubmitted.
        recommendedAdapter.notifyProductChanged(productId)
    }

    override fun showClearCartDialog() {
        val dialog = ClearCartDialog.newInstance()
        // The listener is registered before the dialog is shown so the answer cannot be missed.
        // Registering again under the same key replaces the previous listener. The answer is
        // handled in onClearCartResult.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.request_key",
            this,
            ::onClearCartResult
        )
        dialog.show(childFragmentManager, "ClearCartDialog")
    }

    private fun showIsAdultDialog() {
        IsAdultDialog.newInstance().show(childFragmentManager, "ru.cybernevod.sushisell.IsAdultDialog")
    }

    override fun showDeliveryTermsDialog(cart: Cart) {
        val levels = deliveryLevelsSource.getLevels(cart)
        DeliveryTermsDialog.newInstance(levels)
            .show(childFragmentManager, "ru.cybernevod.sushisell.DeliveryTermsDialog")
    }

    override fun scrollCartOnLayout() {
        with(binding) {
            // The height is captured before the next layout. The listener removes itself on its
            // first call, so it fires once, and then scrolls down by however much the list grew.
            // For example, a change from 400 px to 560 px scrolls by 160 px, while a list that
            // shrinks scrolls by 0.
            val initialHeight = cartRecycler.height
            cartRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    view.removeOnLayoutChangeListener(this)

                    scrollDeliveryLayout.scrollY += max(0, cartRecycler.height - initialHeight)
                }
            })
        }
    }

    private fun initView() {
        with(binding) {
            loading.tvTitle.setText(2131821277)
            paymentLayout.setOnClickListener(::onPaymentClick)
            cartRecycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            cartRecycler.adapter = cartAdapter
            val callback = object : SwipeCallback(requireContext()) {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    val cartItemsList = cartAdapter.items
                    // Only real cart items can be swiped, while promo-event and gift rows get no
                    // movement flags. getOrNull also covers a holder whose position is no longer
                    // valid, such as -1, which gives 0 flags.
                    return if (cartItemsList.getOrNull(viewHolder.bindingAdapterPosition) is CartItem) {
                        super.getMovementFlags(recyclerView, viewHolder)
                    } else {
                        0
                    }
                }

                override fun onSwiped(position: Int) {
                    utility.reportButtonClick(AnalyticsEvent.REMOVE_ITEM_BY_SWIPE)
                    // The cast relies on getMovementFlags, which lets only CartItem rows start a
                    // swipe.
                    val deletingItem = cartAdapter.items[position] as CartItem
                    presenter.removeCartItem(deletingItem)
                }
            }
            ItemTouchHelper(callback).attachToRecyclerView(cartRecycler)

            // Рекомендации показываются карточками на 70% ширины списка
            recommendedRecycler.layoutManager =
                object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        // RecyclerView checks each child's layout params as it lays that child
                        // out, so the width is forced here on every check. For example, a list
                        // 1000 px wide gets cards 700 px wide.
                        lp?.width = (width * 0.7).roundToInt()

                        return super.checkLayoutParams(lp)
                    }
                }

            recommendedRecycler.adapter = recommendedAdapter

            additionalCard.setOnClickListener(::onAdditionalClick)
            paymentLayout.backgroundTintList =
                AppCompatResources.getColorStateList(requireContext(), R.color.sushi_gold)

            setupDeliveryTerms()
        }
    }

    private fun onPaymentClick(clickView: View) {
        // The click only asks the presenter to check the minimum sum. Whether payment can go on is
        // decided from there.
        presenter.checkMinimumSum()
    }

    private fun onAdditionalClick(clickView: View) {
        utility.reportButtonClick(AnalyticsEvent.ADDITIONAL_PRODUCT)
        // The terms are marked as shown before the optional add-ons dialog opens, unlike the
        // forced opening in showAdditionalCartDialog.
        presenter.markTermsShown()
        showAdditionalDialog(false)
    }

    fun showAdditionalDialog(isForced: Boolean) {
        CartAdditionalDialog.newInstance(isForced)
            .show(childFragmentManager, "dialogAdditionalCart")
    }

    override fun showAdditionalCartDialog() {
        // This listener is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed. A true success flag makes onAdditionalResult reload the cart.
        childFragmentManager.setFragmentResultListener(
            "isSuccessAdditionalKey",
            viewLifecycleOwner,
            ::onAdditionalResult
        )

        showAdditionalDialog(true)
    }

    override fun showAdditionalItems(items: List<DeliveryGroup>) {
        with(binding) {
            // The presenter decides whether any group has chosen quantities. If so, the card gets
            // a gradient with 16 corner radius and black text; if not, it gets the plain
            // background and gray text.
            if (presenter.hasItemsWithQuantity(items)) {
                additionalCard.setGradientBackground(
                    cornerRadius = 16
                )
                tvCartItemsAdditional.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.sushi_black
                    )
                )
            } else {
                tvCartItemsAdditional.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.sushi_gray_999999)
                )
                additionalCard.setBackgroundResource(R.drawable.additional_cart_background)
            }
        }
        renderAdditionalItems(items)
    }

    fun showDeliveryLevels(cart: Cart) {
        val levels = deliveryLevelsSource.getLevels(cart)
            .filter {
                // Скрываем условия, которые уже выполнены для текущей суммы корзины
                !it.isApplicable(cart.sum)
            }
        // The adapter also gets the cart sum, and the row is hidden once every level is already
        // met.
        termsAdapter.update(levels, cart.sum)
        binding.rvDeliveryTerms.isVisible = levels.isNotEmpty()
    }

    override fun applyInsetsListeners() {
        super.applyInsetsListeners()
        with(binding) {
            // The toolbar is padded by the status bar height, and the payment button by the
            // navigation bar height. The scroll view gets a bottom inset so its content can scroll
            // clear of the navigation bar.
            title.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }

            paymentLayout.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }

            root.applyScrollBottomInset(scrollDeliveryLayout)
        }
    }

    private fun initCompose() {
        val dalterelToolbarModel = GoulashToolbarModel(getString(R.string.cart))
        binding.title.apply {
            // The composition is disposed together with the fragment's lifecycle rather than with
            // the view's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                DalterelToolbar(
                    state = dalterelToolbarModel,
                    endIconRes = R.drawable.ic_bin,
                    onEndIconClick = {
                        utility.reportButtonClick(AnalyticsEvent.CLEAR_CART)
                        presenter.showEmptyCart()
                    },
                    onStartIconClick = router::exit,
                )
            }
        }
    }

    private fun createDeliveryAdapter(): CartAdapter {
        // The adapter has three delegates: cart items, promo events and gifts. The item listener
        // passes the item id and its modifiers to the presenter, so a change targets that exact
        // variant. An item click opens a non-editable item dialog.
        return CartAdapter(
            CartItemAdapterDelegate(object : CartItemListener {
                override fun onDecrement(
                    itemId: Int,
                    modifiers: List<CartItemModifier>,
                ) {
                    utility.reportButtonClick(AnalyticsEvent.REMOVE_ITEM_BY_MINUS)
                    presenter.decreaseItemQuantity(itemId, modifiers)
                }

                override fun onIncrement(
                    itemId: Int,
                    modifiers: List<CartItemModifier>,
                ) {
                    utility.reportButtonClick(AnalyticsEvent.ADD_ITEM_BY_PLUS)
                    presenter.increaseItemQuantity(itemId, modifiers)
                }

                override fun onItemClick(
                    itemId: Int,
                    modifiers: List<ModifierModel>,
                ) {
                    openCartItemDialog(itemId, modifiers, false)
                }
            }),
            PromoEventAdapterDelegate(),
            GiftItemAdapterDelegate(),
        )
    }

    private fun createTermsAdapter(): DeliveryTermsAdapter {
        return DeliveryTermsAdapter(presenter::showDeliveryTermsDialog)
    }

    private fun createRecommendedAdapter(): RecommendedProductsAdapter {
        return RecommendedProductsAdapter(
            ::addItem,
            ::addRecommendedItem,
            ::onRecommendClick
        )
    }

    private fun createPaidDeliveryModel(): DeliveryLevelsSource {
        return DeliveryLevelsSource()
    }

    fun renderAdditionalItems(additional: List<DeliveryGroup>) {
        with(binding) {
            // Old chips are removed first, so repeated calls do not pile them up.
            llDeliveryGroup.removeAllViews()
            if (additional.isNotEmpty()) {
                additional.forEach { deliveryGroup ->
                    llDeliveryGroup.addView(createChip(deliveryGroup))
                }
                // The title shows a promo price only when the group sums add up to more than zero.
                // For example, groups with sums 0 and 150 give a total of 150, shown through
                // PriceFormatter.
                val additionalSum = additional.sumOf { deliveryGroup -> deliveryGroup.sum }
                tvCartItemsAdditional.text =
                    if (additionalSum > 0.0) {
                        getString(
                            R.string.cart_additional_title_promo,
                            PriceFormatter.formatPrice(additionalSum),
                        )
                    } else {
                        getString(R.string.cart_additional_title)
                    }
                additionalCard.show()
            } else {
                additionalCard.hide()
            }
        }
    }

    fun createChip(chipSimpleModel: DeliveryGroup): Chip {
        val listItemBinding = ViewChipListItemBinding
            .inflate(LayoutInflater.from(context), binding.llDeliveryGroup, false)
        val chip = listItemBinding.root

        // The chip's count is the total of all the group's slot counts.
        val count = chipSimpleModel.slots
            .map(DeliverySlot::count)
            .sum()
        val spannableString = SpannableString("${chipSimpleModel.name}  $count")

        // The bold span starts right after the name and covers the two spaces and the count. For
        // example, a group named Sauce with slot counts 2 and 3 gives the text Sauce  5, made bold
        // from index 5 to 8.
        spannableString
            .setSpan(
                StyleSpan(Typeface.BOLD),
                chipSimpleModel.name.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        chip.text = spannableString
        // The chip is only for display, so it is neither clickable nor enabled.
        chip.isClickable = false
        chip.isEnabled = false

        return chip
    }

    private fun onRecommendClick(product: CatalogItemModel) {
        utility.reportButtonClick(AnalyticsEvent.RECOMMEND_PRODUCT)
        // An adult-only product opens the age dialog instead of the product dialog.
        if (product.isAdultOnly) {
            showIsAdultDialog()
        } else {
            openCartItemDialog(
                itemId = product.id,
                isMutableItem = true,
                isRecommendedProduct = true
            )
        }
    }

    override fun showRecommended(items: List<CatalogItemModel>) {
        // The title and the list are shown or hidden together, depending on whether any
        // recommendations exist.
        binding.recommendedTitle.isVisible = items.isNotEmpty()
        binding.recommendedRecycler.isVisible = items.isNotEmpty()
        recommendedAdapter.submitList(items)
    }

    private fun addItem(product: CatalogItemModel) {
        // Adult-only products open the age dialog, and the cart is left unchanged.
        if (product.isAdultOnly) {
            showIsAdultDialog()
        } else {
            presenter.addCatalogItemToCart(product)
        }
    }

    private fun addRecommendedItem(product: CatalogItemModel) {
        if (product.isAdultOnly) {
            showIsAdultDialog()
        } else {
            presenter.removeCatalogItem(product)
        }
    }

    /**
     * Used as the bonuses fragment's completion callback. It scrolls the content by the overlap
     * that fragment reports.
     */
    private fun scrollContentBy(overlap: Int) {
        binding.scrollDeliveryLayout.scrollY += overlap
    }

    fun setPaymentLoading(isLoading: Boolean) {
        with(binding) {
            paymentLayout.isClickable = !isLoading
            // INVISIBLE keeps the space of the title and the amount, so the button does not change
            // size while the progress shows. The progress is GONE when not loading.
            paymentTitle.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            paymentAmount.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            paymentProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    fun openCartItemDialog(
        itemId: Int,
        modifiers: List<ModifierModel>? = null,
        isMutableItem: Boolean,
        isRecommendedProduct: Boolean = false,
    ) {
        val dialog = CartItemDialog()
        // The fourth constructor argument is passed by position as null. The screen's own class
        // name is passed as the origin, and if that name is null an empty string is passed
        // instead.
        val cartInfoModifier = CartItemInfoModel(
            itemId = itemId,
            modifiers = modifiers,
            isMutableItem = isMutableItem,
            null,
            isRecommendedProduct = isRecommendedProduct,
        )
        dialog.arguments =
            CartItemDialog.createArguments(
                info = cartInfoModifier,
                fromScreen = CartDeliveryFragment::class.java.canonicalName.orEmpty()
            )
        dialog.show(childFragmentManager, "")
    }

    private fun onAdditionalResult(@Suppress("UNUSED_PARAMETER") requestKey: String, bundle: Bundle) {
        // The cart is reloaded only when the add-ons dialog reports success.
        if (bundle.getBoolean("isSuccessAdditionalArg")) {
            presenter.reloadCart()
        }
    }

    fun setupDeliveryTerms() {
        with(binding.rvDeliveryTerms) {
            adapter = termsAdapter
            // Если условий несколько, карточки занимают 70% ширины, иначе всю ширину
            layoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
                // Holds the adapter's item count from the latest layout pass, so checkLayoutParams
                // can choose a width.
                private var visibleCount = 0
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
                    // The count is stored before super lays out the children, so the width checks
                    // in that same pass already see it. One level fills the whole width, while
                    // three levels each get 70% of it.
                    visibleCount = state?.itemCount ?: 0
                    super.onLayoutChildren(recycler, state)
                }

                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    if (visibleCount > 1) {
                        lp?.width = (width * 0.7).roundToInt()
                    } else {
                        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    return super.checkLayoutParams(lp)
                }
            }
            addItemDecoration(
                SpaceItemDecoration(
                    startOffsetPx = resources.getDimensionPixelSize(R.dimen.spacing_12dp),
                    drawDivider = true
                )
            )
            // The snap helper settles the horizontal list on one card after each fling.
            LinearSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun onClearCartResult(@Suppress("UNUSED_PARAMETER") requestKey: String, bundle: Bundle) {
        // The cart is cleared only when the clear-cart dialog reports a true result.
        if (bundle.getBoolean("result_key")) {
            presenter.clearCart()
        }
    }

    override fun showDeliverySelectorDialog() {
        router.navigateTo(Screens.cartDetailsScreen())
    }

    fun addBonusesFragment() {
        val fragType =
            if (appCache.getUser()?.bonus != null) {
                BonusesAndPromocodesFragment.ViewType.XOR_BONUSES_AND_PROMOEVENTS
            } else {
                BonusesAndPromocodesFragment.ViewType.ONLY_PROMOEVENTS
            }

        childFragmentManager
            .beginTransaction()
            .replace(R.id.bonusesContainer, BonusesAndPromocodesFragment.create(fragType), "Tag")
            .commit()
    }

    fun setupBonusesAndPromocodes() {
        val childFM = childFragmentManager
        // The child fragment drives the loading overlay through showLoading and reports its
        // completion through scrollContentBy. Both listeners are tied to this fragment's
        // lifecycle.
        BonusesAndPromocodesFragment.subscribeLoading(childFM, this, ::showLoading)
        BonusesAndPromocodesFragment.setCompleteListener(childFM, this, ::scrollContentBy)
    }

    companion object

}
