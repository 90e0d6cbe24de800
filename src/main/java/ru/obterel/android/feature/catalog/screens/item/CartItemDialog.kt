/*
 * Shows one catalog item in a bottom sheet: photos, title, description, weight, price, nutrients,
 * set contents, modifier groups, kitchen comments, rating, tags and a cart button. The presenter
 * drives the screen through the CatalogItemView callbacks such as showItem, showModifier,
 * showPrice and onCartChanged, and each callback binds its own views. Two Compose views render the
 * presenter's state flows. User taps and selections go back to the presenter, while analytics
 * calls record the taps. The arguments written by createArguments are read back only when Moxy
 * asks provideCartItemPresenter for the presenter, and that needs injection to have run first in
 * onCreate.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.catalog.adapter2.SetProductAdapter
import analytics.events.AnalyticsEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import credentials.CredentialStore
import ru.obterel.android.view.base.BaseBottomSheet
import model.Cart
import ru.obterel.android.feature.catalog.screens.home.HomeFragment as CatalogFragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import decoration.SpacingItemDecoration
import app.di.MainComponent
import di.ScreenComponent
import app.ui.views.CheckBoxFactory
import app.ui.views.TagIconsBuilder
import utils.PriceFormatter
import java.text.DecimalFormat
import javax.inject.Inject
import menu.ModifierGroupModel as ModifierGroup
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.DialogCartItemBinding
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel
import ru.obterel.android.model.ModifierModel
import app.navigation.Screens
import norvatra.SortBottomSheet
import view.utils.hide
import view.utils.show
import view.utils.dpToPx
import app.view.base.viewBinding

class CartItemDialog: BaseBottomSheet(), CatalogItemView {

    companion object {
        /**
         * Builds the argument bundle for a new dialog. The two keys must match the ones
         * provideCartItemPresenter reads, or the presenter is set up with nulls.
         */
        fun createArguments(info: CartItemInfoModel, fromScreen: String): Bundle {
            val bundle = Bundle()
            bundle.putString("ru.cybernevod.sushisell.FROM_SCREEN", fromScreen)
            bundle.putParcelable("ru.cybernevod.sushisell.INFO", info)
            return bundle
        }
    }

    /**
     * Passed to BaseBottomSheet, which decides how this offset is applied to the sheet height.
     */
    override val heightOffset: Int = 30

    val binding: DialogCartItemBinding by viewBinding(DialogCartItemBinding::bind)

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var credentialStore: CredentialStore

    @Inject
    @InjectPresenter
    lateinit var presenter: CartItemPresenter

    lateinit var fragmentRouter: AppRouter

    @Inject
    lateinit var appCache: AppCache

    /**
     * Created on first use, so the photo gallery keeps one adapter for the life of the fragment
     * instance.
     */
    val photosAdapter: CatalogItemPhotosAdapter by lazy {
        CatalogItemPhotosAdapter()
    }

    val setProductsAdapter: SetProductAdapter by lazy {
        // Each tap on a set component is reported to analytics, and then the presenter decides how
        // to open it, for example through showSetProduct.
        SetProductAdapter { setProduct ->
            utility.reportButtonClick(AnalyticsEvent.DISH_IN_CONSIST)
            presenter.openSetProduct(setProduct)
        }
    }

    val complimentAdapter: ComplimentAdapter by lazy {
        // Lazy, so spanCount and presenter.isEditable are read only once, on first access in
        // initComplimentList. Both need resources and an injected presenter, so this must not be
        // touched before onViewCreated.
        ComplimentAdapter(spanCount(), presenter.isEditable, presenter::onComplimentChanged)
    }

    val discountTooltip: Balloon by balloon<DiscountSelfTooltipFactory>()
    val ratingTooltip: Balloon by balloon<NewItemTooltipFactory>()
    val ratingCatalogTooltip: Balloon by balloon<RatingCatalogItemFactory>()

    /**
     * Computed once on first access. While true, the cart button never opens the cart and
     * onCartChanged keeps the button hidden.
     */
    val fromDelivery by lazy { parentFragment is CartDeliveryFragment }

    private val viewModel: CartItemViewModel by viewModels()

    override val layoutResId: Int?
        get() = R.layout.dialog_cart_item

    @ProvidePresenter
    fun provideCartItemPresenter(): CartItemPresenter {
        val arguments = arguments
        if (arguments != null) {
            presenter.setup(
                BundleCompat.getParcelable(arguments, "ru.cybernevod.sushisell.INFO", CartItemInfoModel::class.java),
                arguments.getString("ru.cybernevod.sushisell.FROM_SCREEN")
            )
        }
        return presenter
    }

    /**
     * Injection comes from whichever component is available, with MainComponent first. If neither
     * is present, nothing is injected and the lateinit fields throw on first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(MainComponent::class.java)) {
            getComponent(MainComponent::class.java).inject(this)
        } else if (hasComponent(ScreenComponent::class.java)) {
            getComponent(ScreenComponent::class.java).inject(this)
        }
        // Injection must come before super.onCreate, since the base class's creation steps may ask
        // provideCartItemPresenter for the presenter, which has to be set by then.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
        initComplimentList()
        initPhotos()
        initSetProducts()
        initListeners()
        // Loading starts last, after every list, adapter and listener is in place, so the first
        // results have views to bind to.
        viewModel.load()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun initCompose() {
        // Both Compose views are disposed when the view tree's lifecycle is destroyed, not when
        // they are detached.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        binding.composeView.apply {
            setViewCompositionStrategy(strategy)
            setContent {
                val itemState = presenter.itemState.collectAsUiState()
                val sortState = viewModel.sortState()
                // The sheet can only be fully expanded or hidden. confirmValueChange rejects the
                // PartiallyExpanded state, and skipPartiallyExpanded removes it from the normal
                // path.
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it != SheetValue.PartiallyExpanded },
                )
                CartItemSheet(itemState.value, presenter.toScreenActions()) {
                    SortBottomSheet(
                        sortState.value,
                        true,
                        Modifier.fillMaxWidth().wrapContentHeight(),
                        viewModel.sortActions(presenter::changeSort, presenter::applyFilters),
                        sheetState,
                    )
                }
            }
        }
        // The cart button reads two separate flows, one for the button state and one for the
        // counter, and forwards taps to catalogButtonOnClick and presenter.decreaseCount.
        binding.cartButtonComposeView.apply {
            setViewCompositionStrategy(strategy)
            setContent {
                val buttonState = presenter.cartButtonState.collectAsUiState()
                val counterState = presenter.counterState.collectAsUiState()
                CatalogCartButton(
                    buttonState.value,
                    counterState.value,
                    ::catalogButtonOnClick,
                    {
                        if (!fromDelivery) {
                            openCart()
                        }
                    },
                    Modifier.fillMaxWidth(),
                    presenter::decreaseCount,
                )
            }
        }
    }

    private fun initListeners() {
        binding.ratingAndTags.newProduct.setOnClickListener { view ->
            utility.reportButtonClick(AnalyticsEvent.ITEM_RATING)
            ratingTooltip.showAlignTop(view)
        }
        binding.discountLabel.setOnClickListener { view ->
            utility.reportButtonClick(AnalyticsEvent.ITEM_DISCOUNT)
            discountTooltip.showAlignBottom(view)
        }
        binding.itemWeight.setOnClickListener {
            utility.reportButtonClick(AnalyticsEvent.ITEM_WEIGHT)
            expandNutrients()
        }
        binding.nutrientsConsistLayout.setOnBarClickListener {
            utility.reportButtonClick(AnalyticsEvent.ITEM_NUTRIENTS)
        }
        binding.excludeIngredients.setOnBarClickListener {
            utility.reportButtonClick(AnalyticsEvent.ITEM_EXCLUDE_INGRIDIENTS)
        }
    }

    // Unauthorized users are sent to the authorization screen first
    private fun openCart() {
        // A null token decides the route. The last argument passes this class's canonical name, or
        // an empty string when it has none.
        if (credentialStore.getToken() == null) {
            appRouter.navigateTo(
                Screens.chatScreen("cart", true, false, CartItemDialog::class.java.canonicalName ?: "")
            )
        } else {
            appRouter.navigateTo(Screens.cartDeliveryScreen())
        }
    }

    /**
     * Updates only the parts a modifier can change: description, weight, photos and nutrients.
     * Title, price and groups stay as they are.
     */
    override fun showModifier(modifier: CatalogItemModel.Modifier) {
        showDescription(modifier.description)
        showWeight(modifier.weight)
        showPhotos(modifier.photos)
        showNutrients(modifier.toNutrientsModel())
    }

    fun formatPrice(price: Double): String {
        // The pattern prints no fraction digits, so 149.5 becomes "150 ₽" under DecimalFormat's
        // default half-even rounding.
        return DecimalFormat("#;").format(price) + " \u20bd"
    }

    fun initComplimentList() {
        // Nested scrolling is off, so the list does not scroll by itself and moves with the
        // dialog's scroll view instead.
        binding.complimentModifiersRecycler.isNestedScrollingEnabled = false
        binding.complimentModifiersRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.complimentModifiersRecycler.adapter = complimentAdapter
        binding.complimentModifiersRecycler.setItemViewCacheSize(4)
    }

    fun showDiscount(discount: Int?) {
        val discountLabel = binding.discountLabel
        // Zero and null both hide the label. A discount of 15 is shown as the label text followed
        // by " -15".
        if (discount != null && discount != 0) {
            discountLabel.text = SpannableStringBuilder().append(getString(2131822188)).append(" " + -discount)
            discountLabel.show()
        } else {
            discountLabel.hide()
        }
    }

    override fun showModifierGroups(itemModel: CatalogItemModel) {
        showReplacementModifier(itemModel.replacementModifierGroup)
        // Compliment groups are all modifier groups except the product groups and the replacement
        // group, matched by id. This way no group appears in two places.
        showComplimentModifiers(itemModel.modifierGroups.filter { it !in itemModel.productGroups && it.id != itemModel.replacementModifierGroup?.id })
        showComposeModifiers(itemModel.productGroups)
    }

    override fun showSetProduct(model: CatalogItemModel.SetProduct) {
        // Shown in childFragmentManager, so the set product dialog is tied to this dialog.
        val dialog = SetProductDialog.newInstance(model)
        dialog.isCancelable = true
        dialog.show(childFragmentManager, "DialogSetProduct")
    }

    fun initPhotos() {
        val photosRecycler = binding.photosRecycler
        // The snap helper stops the gallery on one whole photo per swipe, and
        // PagerIndicatorDecoration draws the page indicator over the list.
        PagerSnapHelper().attachToRecyclerView(photosRecycler)
        photosRecycler.adapter = photosAdapter
        photosRecycler.addItemDecoration(PagerIndicatorDecoration())
        photosRecycler.addOnSwipeListener {
            utility.reportButtonClick(AnalyticsEvent.ITEM_SWIPE_PHOTOS)
        }
    }

    fun initRatingTooltip(model: RatingModel) {
        // The non-null assertion throws if the tooltip content has no view with this id.
        val layout = ratingCatalogTooltip.getContentView().findViewById<RatingCatalogItemLayout>(2131297617)!!
        layout.setScore(RatingCatalogItemLayout.Score(model.count, model.distribution))
        layout.setOnCrossClickListener { ratingCatalogTooltip.dismiss() }
    }

    fun initSetProducts() {
        val setProductsRecycler = binding.setProductsRecycler
        setProductsRecycler.adapter = setProductsAdapter
        setProductsRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val dimensionPixelOffset = setProductsRecycler.resources.getDimensionPixelOffset(2131099804)
        setProductsRecycler.addItemDecoration(SpacingItemDecoration(dimensionPixelOffset))
    }

    override fun showItem(catalogItemModel: CatalogItemModel) {
        // When a modifier is selected, its description, weight, photos and nutrients override the
        // item's own. Fields the modifier leaves null fall back to the item.
        val modifier = catalogItemModel.selectedModifier
        showTitle(catalogItemModel.title)
        showDescription(modifier?.description ?: catalogItemModel.description)
        showWeight(modifier?.weight ?: catalogItemModel.weight)
        showPhotos(modifier?.photos ?: catalogItemModel.photos)
        bindPrice(catalogItemModel)
        showNutrients(modifier?.toNutrientsModel() ?: catalogItemModel.toItemNutrientsModel())
        showSetProducts(catalogItemModel)
        showModifierGroups(catalogItemModel)
        // toInt drops any fraction, so a discount of 12.7 shows as 12.
        showDiscount(catalogItemModel.discount?.toInt())
        // Tags and rating are bound only for an editable presenter. Otherwise the rating block
        // keeps whatever visibility it had.
        if (presenter.isEditable) {
            showTags(catalogItemModel.tags)
            showRating(catalogItemModel.toRatingModel())
        }
    }

    // Reopens the dialog for the current item with its selected modifiers
    fun openModifiersDialog() {
        // A fresh instance of this same dialog is built from the current item's id, its selected
        // modifiers, the presenter's selected comments and the catalog screen's class name.
        // Nothing happens while currentItem is null.
        val dialog = CartItemDialog()
        val model = presenter.currentItem
        if (model != null) {
            val modifiers = model.selectedModifiers.map { ModifierModel(it.id, it.groupId, it.amount) }
            val info = CartItemInfoModel(model.id, modifiers, true, presenter.selectedComments, false)
            dialog.arguments = createArguments(info, CatalogFragment::class.java.canonicalName ?: "")
            dialog.show(childFragmentManager, "")
        }
    }

    fun showTagsDialog() {
        // Falls back to id 0 when there is no current item.
        TagsDialog.newInstance(presenter.currentItem?.id ?: 0).show(childFragmentManager, "TagsDialog.TAG")
    }

    fun bindPrice(catalogItemModel: CatalogItemModel) {
        calculatePrice(catalogItemModel)
    }

    fun showComposeModifiers(groups: List<ModifierGroup>) {
        if (groups.isEmpty()) {
            binding.composeView.hide()
        } else {
            binding.composeView.show()
            // Only the product groups go to the presenter, and the Compose sheet above renders the
            // presenter's state.
            presenter.setModifierGroups(groups.map { it.toUiModel() })
        }
    }

    fun showComplimentModifiers(groups: List<ModifierGroup>) {
        if (groups.isEmpty()) {
            binding.complimentModifiersRecycler.hide()
        } else {
            binding.complimentModifiersRecycler.show()
            // setGroups replaces the adapter's groups, so the list always shows exactly the groups
            // of the latest call.
            complimentAdapter.setGroups(groups)
        }
    }

    override fun scrollToReplacementModifier() {
        val dialogBinding = binding
        // Scrolls only when the replacement block is visible. top is relative to its parent, and
        // the scroll takes 500 ms.
        if (dialogBinding.replacementModifier.isVisible) {
            val top = dialogBinding.replacementModifier.top
            dialogBinding.scrollView.smoothScrollTo(0, top, 500)
        }
    }

    fun showDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            binding.catalogContent.hide()
        } else {
            binding.catalogContent.show()
            binding.catalogContent.text = description
        }
    }

    fun showNutrients(model: DalterelNutrientsAndConsistView.Model) {
        val title: CharSequence? = when {
            // Four cases: nutrients without composition get a first title, both together get a
            // second title, and composition alone gets a third. Neither nutrients nor composition
            // falls through to null, and the block is hidden.
            model.hasNutrients && model.composition.isEmpty() -> getString(2131821881)
            model.composition.isNotEmpty() && model.hasNutrients -> getString(2131821892)
            !model.hasNutrients && model.composition.isNotEmpty() -> getString(2131821882)
            else -> null
        }
        // A title that resolves to an empty string also hides the block, just like the null case.
        if (!title.isNullOrEmpty()) {
            binding.nutrientsConsistLayout.setTitle(title)
            binding.nutrientsConsistView.setModel(model)
            binding.nutrientsConsistLayout.show()
        } else {
            binding.nutrientsConsistLayout.hide()
        }
    }

    override fun onCartChanged(cart: Cart) {
        var count = 0
        // The button is shown only when the cart has items and the dialog was not opened from the
        // delivery screen. In every other case, lock and count are left untouched.
        val showCart = cart.items.isNotEmpty() && !fromDelivery
        presenter.showCartButton(showCart)
        if (showCart) {
            for (item in cart.items) {
                // Each item's count is truncated to Int before adding, so counts 2 and 3 give 5.
                count += item.count.toInt()
            }
            presenter.setCartLocked(cart.isBlocked)
            // A locked cart keeps its previous count on the button. Only the lock flag is updated.
            if (!cart.isBlocked) {
                presenter.setCartCount(count)
            }
        }
    }

    // An empty placeholder keeps the gallery visible when there are no photos
    fun showPhotos(photos: List<String>) {
        photosAdapter.setPhotos(photos.ifEmpty { listOf("") })
        // Resets to the first photo so a new photo set does not open at the old page.
        binding.photosRecycler.scrollToPosition(0)
    }

    override fun showLoading(value: Boolean) {
        // Both the presenter's loading state, used by the Compose parts, and the full-screen
        // overlay follow the same flag.
        presenter.setLoading(value)
        binding.loadingLayout.root.isVisible = value
    }

    @SuppressLint("DefaultLocale")
    fun showRating(model: RatingModel) {
        val ratingBinding = binding.ratingAndTags
        if (!presenter.isEditable) {
            ratingBinding.root.hide()
            return
        }
        // A rating of -1 or a count below 1 shows the new-product badge in place of the score.
        if (model.rating == -1.0f || model.count < 1) {
            ratingBinding.ratingLayout.hide()
            ratingBinding.newProduct.show()
        } else {
            ratingBinding.newProduct.hide()
            // Formatted with the default locale to one decimal place, so 4.56 becomes "4.6", with
            // a comma or a dot depending on the locale.
            ratingBinding.ratingValue.text = String.format("%.1f", model.rating)
            ratingBinding.ratingCount.text = resources.getQuantityString(2131689486, model.count, model.count)
            // The score tooltip is wired only when the distribution has exactly five entries.
            // Otherwise the click listener is cleared, so a listener left from an earlier item
            // does not open a stale tooltip.
            if (model.distribution.size == 5) {
                initRatingTooltip(model)
                ratingBinding.ratingLayout.setOnClickListener { view ->
                    ratingCatalogTooltip.showAlignTop(view)
                }
            } else {
                ratingBinding.ratingLayout.setOnClickListener(null)
            }
            ratingBinding.ratingLayout.show()
        }
        ratingBinding.root.show()
    }

    override fun showKitchenComments(comments: List<KitchenCommentModel>) {
        // The body runs right away if the bar is already laid out, or else after its next layout.
        // Visibility is set at once, below, in either case.
        binding.excludeIngredients.doOnLayout {
            // The checkboxes are rebuilt from scratch on each call, so earlier boxes and their
            // listeners are dropped.
            binding.excludeIngredientsContainer.removeAllViews()
            val selectedComments = presenter.selectedComments
            val editable = presenter.isEditable
            val factory = CheckBoxFactory(requireContext())
            for (model in comments) {
                val box = factory.createCheckBox(model.name)
                box.isEnabled = editable
                // Each box takes its checked state from the model, but the counter uses the size
                // of presenter.selectedComments. These two come from different sources.
                box.isChecked = model.isChecked
                // Each box is tagged with its comment id, and a tap sends the whole model to the
                // presenter.
                box.tag = model.id
                box.setOnClickListener { presenter.onKitchenCommentClick(model) }
                binding.excludeIngredientsContainer.addView(box)
            }
            binding.excludeIngredients.setCount(selectedComments.size)
        }
        binding.excludeIngredients.isVisible = comments.isNotEmpty()
    }

    fun showSetProducts(catalogItemModel: CatalogItemModel) {
        // Both a null list and an empty list hide the whole set section.
        if (!catalogItemModel.setProducts.isNullOrEmpty()) {
            binding.setProductsLayout.visibility = View.VISIBLE
            setProductsAdapter.updateItems(catalogItemModel.setProducts)
        } else {
            binding.setProductsLayout.visibility = View.GONE
        }
    }

    fun showReplacementModifier(replacementModifierGroup: ReplacementModifierGroup?) {
        val dialogBinding = binding
        if (replacementModifierGroup != null) {
            dialogBinding.replacementModifier.visibility = View.VISIBLE
            // The listener is cleared before setItems, so any check events raised while the items
            // and the preselection are set reach no listener and are not sent to the presenter.
            dialogBinding.replacementModifier.removeAllViews()
            dialogBinding.replacementModifier.setOnChangeCheckedListener(null)
            val items = replacementModifierGroup.modifiers.map {
                DalterelReplacementModifier.Item(it.id, it.name, formatPrice(it.price))
            }
            // The first selected modifier is preselected, or none if no modifier is marked
            // selected.
            val selectedId = replacementModifierGroup.modifiers.firstOrNull { it.isSelected }?.id
            dialogBinding.replacementModifier.setItems(items, selectedId)
            // A read-only presenter gets a disabled block with no listener.
            if (!presenter.isEditable) {
                dialogBinding.replacementModifier.isEnabled = false
                return
            }
            // Each new choice is sent as an ADD change for the replacement group.
            dialogBinding.replacementModifier.setOnChangeCheckedListener { id ->
                presenter.changeModifier(
                    CartItemPresenter.ModifierChange(
                        id,
                        replacementModifierGroup.id,
                        CartItemPresenter.ModifierChange.Type.ADD
                    )
                )
            }
            return
        }
        dialogBinding.replacementModifier.hide()
    }

    fun showTags(modelTags: List<CatalogItemModel.Tag>) {
        val ratingBinding = binding.ratingAndTags
        // Tags with empty names are dropped before the icons are built.
        val tags = modelTags.filter { it.name.isNotEmpty() }.map { it.name }
        if (tags.isEmpty()) {
            ratingBinding.tagsLayout.hide()
            // The block stays visible while any of its other parts is shown
            val root: View = ratingBinding.root
            // The block stays visible only while one of its other children is still visible.
            root.isVisible = ratingBinding.root.children.any { it.isVisible }
            return
        }
        // Old icons are removed first, so repeated calls do not stack icons.
        ratingBinding.tagsLayout.removeAllViews()
        for (view in TagIconsBuilder(requireContext()).createTagIcons(tags, 4)) {
            ratingBinding.tagsLayout.addView(view)
        }
        ratingBinding.tagsLayout.setOnClickListener {
            utility.reportButtonClick(AnalyticsEvent.ITEM_TAGS)
            showTagsDialog()
        }
        ratingBinding.tagsLayout.show()
        ratingBinding.root.show()
    }

    fun RecyclerView.addOnSwipeListener(onSwipe: () -> Unit) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The callback fires each time the list enters the settling state after a fling or
                // a snap, not while the user is still dragging.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onSwipe()
                }
            }
        })
    }

    fun showTitle(title: String) {
        binding.itemTitle.text = title
    }

    fun catalogButtonOnClick(action: CatalogCartButtonClickAction) {
        val state = presenter.cartButtonState.value
        // In modifiable mode, every tap opens the modifier dialog, whatever the action. While
        // loading or in disabled mode, taps do nothing.
        if (state.mode.isModifiable) {
            openModifiersDialog()
        } else if (!state.isLoading && !state.mode.isDisabled) {
            // The button's own tap on an item not yet in the cart adds it. Every other accepted
            // tap (its plus, and its own tap once the item is in the cart) calls increaseCount;
            // the minus goes to decreaseCount.
            if (!action.isIncrement && !state.mode.isInCart) {
                presenter.addToCart()
            } else {
                presenter.increaseCount()
            }
        }
    }

    fun showWeight(weight: String?) {
        if (!weight.isNullOrBlank()) {
            binding.itemWeight.text = weight
            binding.itemWeight.show()
        } else {
            binding.itemWeight.hide()
        }
    }

    // Two columns on screens up to 320dp wide, three otherwise
    fun spanCount(): Int {
        // Pixel width is compared with 320 dp converted to pixels, so the split point follows
        // screen density.
        return if (resources.displayMetrics.widthPixels <= 320.dpToPx()) 2 else 3
    }

    fun expandNutrients() {
        val dialogBinding = binding
        // Acts only on a visible block. It expands the block, then scrolls to its x and y position
        // within the scroll view over 500 ms.
        if (dialogBinding.nutrientsConsistLayout.isVisible) {
            dialogBinding.nutrientsConsistLayout.expand()
            dialogBinding.scrollView.smoothScrollTo(
                dialogBinding.nutrientsConsistLayout.x.toInt(),
                dialogBinding.nutrientsConsistLayout.y.toInt(),
                500
            )
        }
    }

    override fun showGroupError(id: Int, isError: Boolean) {
        complimentAdapter.setGroupError(id, isError)
        // The same error is also shown on the replacement block when the id is the current item's
        // replacement group.
        if (id == presenter.currentItem?.replacementModifierGroup?.id) binding.replacementModifier.setError(isError)
    }

    fun calculatePrice(catalogItemModel: CatalogItemModel) {
        // Modifier pricing wins over set pricing. Only when neither applies is the item's own
        // price shown.
        if (presenter.isPriceFromModifiers) {
            presenter.updateModifiersPrice()
        } else if (presenter.isPriceFromSet) {
            presenter.updateSetPrice()
        } else {
            showPrice(catalogItemModel)
        }
    }

    override fun showPrice(model: CatalogItemModel) {
        // Returns early when set or modifier pricing is active, so calls from the presenter in
        // those modes cannot overwrite the price computed by updateSetPrice or
        // updateModifiersPrice.
        if (presenter.isPriceFromSet) {
            return
        }
        if (presenter.isPriceFromModifiers) {
            return
        }
        val price = model.price
        val oldPrice = model.oldPrice
        presenter.setPrice(
            PriceFormatter.formatPrice(price),
            if (oldPrice != null) PriceFormatter.formatDecimal(oldPrice) else "",
            model.unit
        )
        // Points go through toLong, so any fraction is dropped before they are formatted as a
        // whole number.
        presenter.setPoints(String.format("%d", model.points.toLong()))
    }

    fun CatalogItemModel.Modifier.toNutrientsModel(): DalterelNutrientsAndConsistView.Model {
        // Arguments are passed in the order the model's constructor takes them: per-unit values,
        // then per-portion values, then composition and weight.
        return DalterelNutrientsAndConsistView.Model(
            proteins, fats, carbohydrates, calories,
            proteinsPerPortion, fatsPerPortion, carbohydratesPerPortion, caloriesPerPortion,
            composition, weight
        )
    }

    fun CatalogItemModel.toItemNutrientsModel(): DalterelNutrientsAndConsistView.Model {
        // Same mapping as the modifier version, but it uses the item's own fields, for when no
        // modifier is selected.
        return DalterelNutrientsAndConsistView.Model(
            proteins, fats, carbohydrates, calories,
            proteinsPerPortion, fatsPerPortion, carbohydratesPerPortion, caloriesPerPortion,
            composition, weight
        )
    }
}
