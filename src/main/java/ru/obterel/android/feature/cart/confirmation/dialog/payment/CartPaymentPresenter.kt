/*
 * Runs the payment-method picker for cart confirmation: it loads the local user, then restores a
 * cached payment type, then loads the cart and hands the built options to the view. The fields
 * hold state shared across these steps, so later steps read what earlier callbacks stored, such as
 * userCards and the restored paymentType. Selecting an option flips selection flags, sends the
 * changed indices to the view, writes the choice into AppCache, shows the matching cart payment
 * type and reports an analytics event.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import app.domain.usecase.GetUserFromLocalUseCase
import analytics.events.AnalyticsEvent
import analytics.events.ConfigurableReporter
import app.payment.CartItemBuilder
import payment.CachePaymentType
import views.CartPaymentView
import model.Cart
import delivery.Delivery
import model.PaymentType
import model.User
import app.mapper.PaymentTypeMapper
import moxy.InjectViewState
import observer.Observer2
import app.payment.PaymentOption
import payment.PaymentType as PaymentTypeAdditionally
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.PaymentCardModel
import ru.obterel.android.model.PaymentTypeModel
import ru.obterel.android.presenter.BasePresenter
import app.cart2.GetCacheAndCartUseCase
import app.cart2.GetCartUseCase

@InjectViewState
class CartPaymentPresenter(
    private val appCache: AppCache,
    private val paymentTypeModelMapper: PaymentTypeMapper,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val userUseCase: GetUserFromLocalUseCase,
    private val getCachePaymentTypeUseCase: GetCacheAndCartUseCase,
    private val utility: ConfigurableReporter,
) : BasePresenter<CartPaymentView>() {

    private val itemBuilder = CartItemBuilder()

    /**
     * Filled only by a successful loadUser; if loading the user fails it stays empty, so restoring
     * a cached card and building options both see no cards.
     */
    private var userCards: List<User.UserCard> = emptyList()
    private var cartItems: List<PaymentType> = emptyList()
    private var paymentOptions: List<PaymentOption> = emptyList()

    private var selectedOption: PaymentOption? = null
    /**
     * Set only when the cached kind and id match a cart payment type; passed to the option builder
     * on each renderCart.
     */
    private var paymentType: PaymentTypeModel? = null
    private var needsRefresh: Boolean? = null
    /**
     * Null until the first cart loads successfully; updatePaymentUi passes it to showPaymentType.
     */
    private var cartSummary: Delivery.DeliveryType? = null

    /**
     * The user is loaded first, then the cached type is restored, then the cart is rendered, so the
     * cached card can be found in userCards and the restored type is reflected in the options.
     */
    private fun loadInitialData() {
        loadUser()
    }

    fun restoreCachedPaymentType() {
        getCachePaymentTypeUseCase.execute(object : Observer2<Pair<CachePaymentType, Cart>>() {
            override fun onSuccess(cache: Pair<CachePaymentType, Cart>) {
                val (paymentCache, cart) = cache
                // Both kind and id must match; with no match the restore is skipped and the cart
                // loads with paymentType unchanged.
                val paymentTypeItem = cart.paymentTypes.find {
                    it.kind == paymentCache.kind && it.id == paymentCache.paymentTypeId
                } ?: return loadCart()
                // The card id is turned into text before comparing with the cached cardId; a
                // missing cached id or no matching card leaves paymentCard null.
                val card = paymentCache.cardId?.let { cardId ->
                    userCards.find { it.id.toString() == cardId }
                }
                val paymentCard = card?.let { PaymentCardModel(it.id, it.name, it.type.name) }
                paymentType = PaymentTypeModel(paymentTypeItem.kind.code, paymentTypeItem.title,
                    paymentTypeItem.description, paymentTypeItem.id, paymentTypeItem.iconUrl, true, paymentCard,
                    appCache.getPaymentTypeAdditionally(), paymentTypeItem.extra)
                loadCart()
            }

            override fun onError(e: Throwable) {
                // errors are ignored here; the cart is still loaded
                loadCart()
            }
        }, Unit)
    }

    fun loadCart() {
        getLastObtainedCartUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                renderCart(cart)
                // Stored after renderCart, which does not read this field.
                cartSummary = cart.deliveryType
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    fun trackPaymentTypeSelected() {
        utility.reportButtonClick(
            AnalyticsEvent.SELECT_PAYMENT_TYPE,
            mapOf("payment_type" to (selectedOption?.type?.code ?: ""))
        )
    }

    fun selectPaymentOption(type: PaymentOption) {
        selectedOption = type

        val updatedList = mutableListOf<Int>()
        // Deselects any other selected option and selects the new one, recording each changed
        // index; with options [A selected, B, C] and C chosen, updatedList becomes [0, 2], while
        // choosing A again gives an empty list.
        paymentOptions.forEachIndexed { index, option ->
            if (option.isSelected() && option != type) {
                option.setSelected(false)
                updatedList.add(index)
            }
            if (!option.isSelected() && option == type) {
                updatedList.add(index)
                option.setSelected(true)
            }
        }
        viewState.showPaymentOptions(paymentOptions, updatedList)
        updatePaymentUi()
        trackPaymentTypeSelected()
    }

    fun updatePaymentUi() {
        // Every selection resets the cart pay change to 0 first.
        appCache.setCartPayChange(0)
        // Each branch returns the option's type; only SavedCard also stores a card id, and only
        // the saved variants set an additional payment type.
        val type = when (val option = selectedOption) {
            is PaymentOption.Cash, is PaymentOption.Card, is PaymentOption.Other -> {
                appCache.setPaymentTypeAdditionally(null)
                selectedOption?.type
            }

            is PaymentOption.SavedCard -> {
                appCache.setPaymentTypeAdditionally(PaymentTypeAdditionally.SAVED_CARD)
                appCache.setPaymentTypeAdditionallyId(option.cardId)
                selectedOption?.type
            }

            is PaymentOption.SavedSbp -> {
                appCache.setPaymentTypeAdditionally(PaymentTypeAdditionally.SAVED_SBP)
                selectedOption?.type
            }

            null -> null
        }
        // Ends quietly if nothing is selected or no cart entry has that kind; the first entry of
        // that kind is used.
        val paymentTypeItem = cartItems.find { it.kind == type } ?: return
        viewState.showPaymentType(paymentTypeModelMapper.toPaymentType(paymentTypeItem), cartSummary)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInitialData()
    }

    fun renderCart(cart: Cart) {
        val items = cart.paymentTypes
        // Options come from the cart's payment types, the user cards, the cached SBP model, the
        // cached additional id and any restored paymentType.
        paymentOptions = itemBuilder.build(items,
            userCards, appCache.getSpbPaymentModel(),
            appCache.getPaymentTypeAdditionallyId(),
            paymentType)

        cartItems = items
        viewState.showPaymentOptions(paymentOptions, emptyList())
    }

    fun setNeedsRefresh(value: Boolean) {
        needsRefresh = value
    }

    fun loadUser() {
        viewState.setLoading(true)
        userUseCase.execute(object : Observer2<User>() {
            override fun onSuccess(user: User) {
                viewState.setLoading(false)
                userCards = user.cards
                restoreCachedPaymentType()
            }

            override fun onError(e: Throwable) {
                // Restore still runs, with an empty card list, before the loading state is cleared
                // and the error is shown.
                restoreCachedPaymentType(); viewState.setLoading(false); viewState.handleError(e)
            }
        }, null)
    }
}
