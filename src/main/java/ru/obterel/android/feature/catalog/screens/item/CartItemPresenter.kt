/*
 * Runs the product card screen. setup stores the opening info, and onFirstViewAttach then
 * subscribes to the cart and loads the product, applying the modifiers of the opening cart line.
 * Modifier taps, replacement choices and comment toggles rewrite currentItem, and each change
 * re-shows the groups and the price. The cart button changes the line's quantity through the cart
 * repository, checking required groups first. The three state flows carry the UI state that
 * setters change with copy-based updates, while the cart stored from either source drives the
 * button mode.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.mapper.CatalogItemMapper
import app.repository2.CartRepository
import cart.CartSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import menu.ChoiceModifierGroupModel
import menu.ModifierGroupModel
import menu.SimpleModifierGroupModel
import model.Cart
import model.CartItem
import model.CatalogItem
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel
import ru.obterel.android.presenter.BasePresenter
import sorting.SortType
import usecases.GetCatalogItemFromLocalUseCase
import utils.PriceFormatter

/**
 * The product card: loads the product, keeps the chosen modifiers and kitchen comments, and adds
 * the product with them to the cart. A card opened from the cart line (not editable) only shows the
 * product; its button opens an editable copy when the product has modifiers.
 */
@InjectViewState
class CartItemPresenter @Inject constructor(
    private val getCatalogItemUseCase: GetCatalogItemFromLocalUseCase,
    private val cartRepository: CartRepository,
    private val cartSubject: CartSubject,
    private val mapper: CatalogItemMapper,
) : BasePresenter<CatalogItemView>() {

    /**
     * Each setter below uses update with copy, so changing one field keeps the others.
     */
    val itemState = MutableStateFlow(CartItemState())
    val cartButtonState = MutableStateFlow(CartButtonState())
    val counterState = MutableStateFlow(CartCounterState())

    /**
     * Set only in setup. When it is false the card shows the line it was opened from, and the
     * button mode reflects that.
     */
    var isEditable = true
        private set
    /**
     * Null until the load succeeds. Every modifier, price and cart method returns early while it
     * is null.
     */
    var currentItem: CatalogItemModel? = null
        private set
    /**
     * Ids of the chosen kitchen comments. They are sent both inside the cart line and alongside
     * it.
     */
    var selectedComments: List<Int> = emptyList()
        private set

    private var info: CartItemInfoModel? = null
    private var fromScreen: String? = null
    /**
     * The latest cart, either from cartSubject or returned by addCartItem. It stays null until one
     * of them delivers.
     */
    private var cart: Cart? = null

    val isPriceFromModifiers: Boolean
        get() = currentItem?.isModifierPriced == true

    /** A set without its own price costs what its dishes cost. */
    val isPriceFromSet: Boolean
        get() = currentItem?.let { it.price == 0.0 && !it.setProducts.isNullOrEmpty() } == true

    /**
     * Must be called before the first attach, because loadItem reads info. A null info leaves the
     * card editable and loads nothing.
     */
    fun setup(info: CartItemInfoModel?, fromScreen: String?) {
        this.info = info
        this.fromScreen = fromScreen
        isEditable = info?.isMutableItem ?: true
        selectedComments = info?.comments.orEmpty()
        itemState.update { it.copy(isEditable = isEditable) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A cart that arrives before the product only stores itself, because updateButtonMode
        // waits for currentItem. The load's success calls it again.
        addDisposable(cartSubject.observe().subscribe({ cart ->
            this.cart = cart
            viewState.onCartChanged(cart)
            updateButtonMode()
        }, viewState::handleError))
        loadItem()
    }

    private fun loadItem() {
        // Without an item id the loading indicator is never shown.
        val itemId = info?.itemId ?: return
        viewState.showLoading(true)
        getCatalogItemUseCase.execute(object : Observer2<CatalogItem>() {
            override fun onSuccess(t: CatalogItem) {
                viewState.showLoading(false)
                // The mapper gets whatever cart has been stored by then, which may still be null.
                val model = applyModifiers(mapper.toCatalogItem(t, cart), info?.modifiers.orEmpty())
                currentItem = model
                viewState.showItem(model)
                showComments(model)
                updateButtonMode()
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.handleError(e)
            }
        }, itemId)
    }

    /** Marks the modifiers the card was opened with (from a cart line) as chosen. */
    private fun applyModifiers(model: CatalogItemModel, modifiers: List<ru.obterel.android.model.ModifierModel>): CatalogItemModel {
        // With no line modifiers the model keeps its own default selections.
        if (modifiers.isEmpty()) return model
        return model.copy(modifierGroups = model.modifierGroups.map { group ->
            group.withItems(group.items.map { item ->
                val chosen = modifiers.firstOrNull { it.id == item.id && it.groupId == group.id }
                // Once line modifiers are given, every modifier not in them is cleared. Each
                // listed one takes the amount from the line.
                if (chosen != null) item.copy(isSelected = chosen.amount) else item.copy(isSelected = 0)
            })
        })
    }

    private fun showComments(model: CatalogItemModel) {
        viewState.showKitchenComments(model.comments.map { it.copy(isSelected = it.id in selectedComments) })
    }

    fun onKitchenCommentClick(model: KitchenCommentModel) {
        // Toggles membership. For example, [3] tapped on 5 gives [3, 5], and [3, 5] tapped on 3
        // gives [5].
        selectedComments = if (model.id in selectedComments) selectedComments - model.id else selectedComments + model.id
        currentItem?.let { showComments(it) }
    }

    fun openSetProduct(setProduct: CatalogItemModel.SetProduct) {
        viewState.showSetProduct(setProduct)
    }

    /** A modifier of a group was added or removed in the modifier lists. */
    fun onComplimentChanged(event: CartEvent) {
        val model = currentItem ?: return
        val group = model.modifierGroups.firstOrNull { it.id == event.groupId } ?: return
        // A group that allows one choice acts like a radio group.
        val single = group is ChoiceModifierGroupModel && (group.maxItems == 1 ||
            group.choiceType == ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_SINGLE_CHOICE)
        // The group's total before this tap, with header rows left out.
        val selected = group.items.filterNot { it.isGroupHeader }.sumOf { it.count }
        val max = (group as? ChoiceModifierGroupModel)?.maxItems
        val items = group.items.map { item ->
            when {
                // When the tapped modifier is added, a single-choice group sets it to 1. A group
                // already at its max ignores the tap: with max 3 and counts 1 and 2, the total is
                // 3 and nothing changes. Otherwise its count grows by one.
                event.kind == CartEvent.Kind.ADD && item.id == event.id -> when {
                    single -> item.copy(isSelected = 1)
                    max != null && selected >= max -> item
                    else -> item.copy(isSelected = item.count + 1)
                }
                // Adding in a single-choice group clears every other modifier, so only the tapped
                // one stays chosen.
                event.kind == CartEvent.Kind.ADD && single -> item.copy(isSelected = 0)
                // Removal never drops below zero.
                event.kind == CartEvent.Kind.REMOVE && item.id == event.id -> item.copy(isSelected = maxOf(0, item.count - 1))
                else -> item
            }
        }
        updateGroup(group.withItems(items))
        // Any change clears the group's required-choice error that increaseCount may have shown.
        viewState.showGroupError(group.id, false)
    }

    /** The choice of the replacement group (size, portion) changed. */
    fun changeModifier(change: ModifierChange) {
        val group = currentItem?.modifierGroups?.firstOrNull { it.id == change.groupId } ?: return
        updateGroup(group.withItems(group.items.map {
            when {
                // Adding selects only the tapped choice and clears the rest. Removing clears only
                // the tapped one.
                it.id == change.id -> it.copy(isSelected = if (change.type == ModifierChange.Type.ADD) 1 else 0)
                change.type == ModifierChange.Type.ADD -> it.copy(isSelected = 0)
                else -> it
            }
        }))
        currentItem?.selectedModifier?.let { viewState.showModifier(it) }
    }

    /**
     * Replaces the group with the same id, re-shows the groups and the price, then recomputes the
     * button price when the product is priced by its modifiers.
     */
    private fun updateGroup(group: ModifierGroupModel) {
        val model = currentItem ?: return
        val updated = model.copy(modifierGroups = model.modifierGroups.map { if (it.id == group.id) group else it })
        currentItem = updated
        viewState.showModifierGroups(updated)
        viewState.showPrice(updated)
        // This reads the currentItem just assigned above.
        if (isPriceFromModifiers) updateModifiersPrice()
    }

    fun setModifierGroups(groups: List<ModifierGroupUiModel>) {
        itemState.update { it.copy(groups = groups) }
    }

    fun changeSort(sortType: SortType) {
        itemState.update { it.copy(sortType = sortType) }
    }

    fun applyFilters(isVisible: Boolean) {
        itemState.update { it.copy(isSortVisible = isVisible) }
    }

    fun updateModifiersPrice() {
        val model = currentItem ?: return
        // The base price plus each modifier's price times its count. For example, 300 with 50×2
        // and 20×1 gives 420.
        val price = model.price + model.modifierGroups.sumOf { group -> group.items.sumOf { it.price * it.count } }
        setPrice(PriceFormatter.formatPrice(price), "", model.unit)
    }

    fun updateSetPrice() {
        val model = currentItem ?: return
        // Only the dishes of the set count here, not the model's own price.
        setPrice(PriceFormatter.formatPrice(model.setProducts.orEmpty().sumOf { it.price * it.count }), "", model.unit)
    }

    fun setPrice(price: String, oldPrice: String, unit: String?) {
        cartButtonState.update { it.copy(price = price, oldPrice = oldPrice, unit = unit) }
    }

    fun setPoints(points: String) {
        cartButtonState.update { it.copy(points = points) }
    }

    fun setLoading(value: Boolean) {
        cartButtonState.update { it.copy(isLoading = value) }
    }

    fun showCartButton(show: Boolean) {
        counterState.update { it.copy(isVisible = show) }
    }

    fun setCartLocked(locked: Boolean) {
        counterState.update { it.copy(isLocked = locked) }
    }

    fun setCartCount(count: Int) {
        counterState.update { it.copy(count = count) }
    }

    private fun updateButtonMode() {
        val model = currentItem ?: return
        // Matches any cart line of this product, whatever its modifiers.
        val inCart = cart?.items.orEmpty().any { it.id == model.id }
        cartButtonState.update {
            // The first flag is true for a read-only card of a product with modifiers. The second
            // marks an unavailable product, and the third marks one already in the cart.
            it.copy(mode = CartButtonState.Mode(!isEditable && model.hasModifiers, !model.isAvailable, inCart))
        }
    }

    fun addToCart() = increaseCount()

    fun increaseCount() {
        val model = currentItem ?: return
        // Required groups must have a choice first (the button's tap and its plus alike); the card marks the ones without.
        val missing = model.modifierGroups.filter {
            // A group is missing when its chosen count is below minItems, or below 1 when minItems
            // is null. Simple groups are never checked.
            it is ChoiceModifierGroupModel && it.isRequired && it.items.filterNot { item -> item.isGroupHeader }.sumOf { item -> item.count } < (it.minItems ?: 1)
        }
        if (missing.isNotEmpty()) {
            missing.forEach { viewState.showGroupError(it.id, true) }
            // Scrolls only when the replacement group is among the missing ones.
            if (missing.any { it.id == model.replacementModifierGroup?.id }) viewState.scrollToReplacementModifier()
            return
        }
        changeCount(model, 1)
    }

    /** The minus of the card's button: one fewer in the line with the chosen modifiers (0 drops it). */
    fun decreaseCount() {
        currentItem?.let { changeCount(it, -1) }
    }

    private fun changeCount(model: CatalogItemModel, step: Int) {
        val modifiers = model.selectedModifiers.map { CartItem.Modifier(it.id, it.amount, it.groupId) }
        // Built with the chosen modifiers and comments. Its quantity is replaced below before
        // sending.
        val item = CartItem(
            model.id, model.name, model.price, 1.0, 1.0, 0.0, model.limit?.toDouble(), modifiers,
            selectedComments.map { CartItem.Comment(it, null) },
        )
        // The cart takes the line's whole quantity: one more (or fewer) than the line with these modifiers holds.
        val inCart = cart?.items.orEmpty().firstOrNull { it.key == item.key && !it.isGift }?.quantity ?: 0.0
        // A minus with nothing in the line sends no request.
        if (inCart + step < 0) return
        viewState.showLoading(true)
        // The repository returns the whole new cart, which is observed on the main thread and
        // replaces the stored one.
        addDisposable(cartRepository.addCartItem(item.copy(quantity = inCart + step), selectedComments)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cart ->
                viewState.showLoading(false)
                this.cart = cart
                viewState.onCartChanged(cart)
                updateButtonMode()
            }, { e ->
                viewState.showLoading(false)
                viewState.handleError(e)
            }))
    }

    /**
     * Copies the group keeping its subclass, since the two kinds are copied separately.
     */
    private fun ModifierGroupModel.withItems(items: List<CatalogItemModel.Modifier>): ModifierGroupModel = when (this) {
        is SimpleModifierGroupModel -> copy(items = items)
        is ChoiceModifierGroupModel -> copy(items = items)
    }

    /** A tap on the plus or the minus of a modifier of the group [groupId] in the modifier lists. */
    data class CartEvent(val id: Int, val productId: Int, val kind: Kind, val groupId: Int) {
        enum class Kind { ADD, REMOVE }
    }

    /** A choice in the replacement group. */
    data class ModifierChange(val id: Int, val groupId: Int, val type: Type) {
        enum class Type { ADD, REMOVE }
    }
}

/**
 * Adapts the screen's modifier callback to onComplimentChanged. The product id falls back to 0
 * while nothing is loaded. A sort tap shows the sort controls.
 */
fun CartItemPresenter.toScreenActions() = ScreenActions(
    onModifierChange = { groupId, modifierId, isAdd ->
        onComplimentChanged(
            CartItemPresenter.CartEvent(
                modifierId,
                currentItem?.id ?: 0,
                if (isAdd) CartItemPresenter.CartEvent.Kind.ADD else CartItemPresenter.CartEvent.Kind.REMOVE,
                groupId,
            )
        )
    },
    onSortClick = { applyFilters(true) },
)
