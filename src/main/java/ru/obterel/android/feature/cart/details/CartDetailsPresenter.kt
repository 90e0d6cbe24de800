/*
 * Drives the checkout screen. Carts come from the interactor, from one-off loads and from a
 * stream, and showCart redraws delivery types, address, time, payment options and totals from each
 * one. Meanwhile the fields keep the user's own choices: address details, payment type, card,
 * compensation and e-mail. submit checks these in a fixed order, saves delivery details, creates
 * the order and routes to payment or to the finished order. The payment callbacks then end in
 * showOrder, which resets the cart first.
 */
package ru.obterel.android.feature.cart.details

import android.util.Patterns
import app.payment.PaymentOption
import app.usecase.RestaurantUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import cart.payment.CartPaymentView
import cartdetails.CartDetailsInteractor
import delivery.Delivery
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.core.Single
import model.Address
import model.Cart
import model.Compensation
import model.Order2
import model.PaymentType
import payment.OnlineInfo
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.model.PaymentCardModel
import ru.obterel.android.model.PaymentTypeModel
import ru.obterel.android.presenter.BasePresenter

/**
 * The checkout: shows the cart's delivery, address, time, payment types and totals, keeps what the
 * user types, and places the order.
 */
class CartDetailsPresenter(
    private val appCache: AppCache,
    private val interactor: CartDetailsInteractor,
    private val restaurantUseCase: RestaurantUseCase,
) : BasePresenter<CartPaymentView>() {

    /**
     * Null until the first cart arrives; handlers that need it return early or do nothing.
     */
    private var cart: Cart? = null
    /**
     * Taken from the cart only while null, so edits made by the user survive later reloads.
     */
    private var address: Address? = null
    private var paymentOptions: List<PaymentOption> = emptyList()
    /**
     * Null until a payment type is chosen; submit stops while it is null.
     */
    private var paymentType: PaymentTypeModel? = null
    private var card: PaymentCardModel? = null
    private var compensations: List<Compensation> = emptyList()
    private var selectedCompensation: Compensation? = null
    /**
     * Seeded from AppCache and written back on each change, so a later checkout starts with it.
     */
    private var email: String? = appCache.getCartEmail()
    /**
     * Kept from onOrderCreated so the payment callbacks can open the same order later.
     */
    private var orderId: Int? = null
    // Set when the user leaves to choose another delivery type; the cart is read again on return.
    private var isDeliveryTypeChanging = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showShimmer(true, true)
        viewState.showEmail(email)
        // The one-off load shows the cart now; the stream below redraws on later changes. Errors
        // on the stream are dropped, while load errors are shown.
        loadCart()
        addDisposable(interactor.observeCart().subscribe(::showCart) {})
    }

    override fun attachView(view: CartPaymentView?) {
        super.attachView(view)
        if (isDeliveryTypeChanging) {
            // Cleared first, so only the first attach after the change reloads.
            isDeliveryTypeChanging = false
            loadCart()
        }
    }

    private fun loadCart() {
        addDisposable(interactor.getCart().subscribe(::showCart) {
            viewState.showShimmer(false, true)
            viewState.handleError(it)
        })
    }

    private fun showCart(cart: Cart) {
        this.cart = cart
        if (address == null) address = cart.address
        viewState.showShimmer(false, true)
        // Both delivery and pickup are always offered, with the cart's current type marked.
        viewState.showDeliveryTypes(
            listOf(DeliveryType.DELIVERY, DeliveryType.SELF).map { Delivery(it, cart.departmentId, cart.cityId) },
            cart.deliveryType
        )
        showAddress(cart)
        // With no time chosen the order goes at the nearest one.
        viewState.showDeliveryTimeInfo(cart.deliveryType, cart.minDelivery, null, cart.date ?: cart.minDelivery, cart.timeZone, null)
        // Unavailable types are dropped. The earlier choice is marked again by matching type
        // codes, so a reload keeps the selection.
        paymentOptions = cart.paymentTypes.filter { it.isAvailable }.map(::toPaymentOption)
        paymentOptions.forEach { it.setSelected(it.type.code == paymentType?.type) }
        viewState.showPaymentTypes(paymentOptions)
        viewState.showCompensations(compensations, selectedCompensation)
        viewState.showTotals(
            deliveryPrice = cart.transportCost,
            // The goods (gifts aside) before discount and delivery.
            amount = cart.items.sumOf { it.price * (it.quantity - it.giftCount) }.toFloat(),
            gainedBonuses = cart.bonusesGained,
            usedBonuses = null,
            discount = cart.discount.toFloat(),
            cleanAmount = cart.amountClean.toInt()
        )
        // Submitting is allowed again once a cart is shown.
        viewState.setSubmitEnabled(true)
    }

    private fun showAddress(cart: Cart) {
        when (cart.deliveryType) {
            // Delivery shows the kept address, or NoAddress if there is none.
            DeliveryType.DELIVERY -> viewState.showAddressState(
                address?.let { CartDetailsAddress.State.Delivery(it) } ?: CartDetailsAddress.State.NoAddress
            )

            DeliveryType.SELF, DeliveryType.RESTAURANT, DeliveryType.SELF_CAR ->
                addDisposable(restaurantUseCase.loadRestaurant(cart.departmentId).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    viewState.showAddressState(CartDetailsAddress.State.Pickup(it.name, it.address))
                }, {
                    viewState.showAddressState(CartDetailsAddress.State.NoAddress)
                }))

            DeliveryType.UNDEFINED -> viewState.showAddressState(CartDetailsAddress.State.NoAddress)
        }
    }

    /**
     * Cash and card get their own options; every other kind keeps its kind in Other.
     */
    private fun toPaymentOption(type: PaymentType): PaymentOption = when (type.kind) {
        PaymentType.Kind.CASH -> PaymentOption.Cash(type.title)
        PaymentType.Kind.CARD -> PaymentOption.Card(type.title)
        else -> PaymentOption.Other(type.kind, type.title)
    }

    private fun toPaymentTypeModel(option: PaymentOption): PaymentTypeModel {
        // The id comes from the cart's payment type of the same kind. It is null with no cart or
        // no match. The current card goes along with it.
        return PaymentTypeModel(
            type = option.type.code,
            name = option.title,
            description = null,
            id = cart?.paymentTypes?.firstOrNull { it.kind == option.type }?.id,
            imageUrl = null,
            card = card,
        )
    }

    fun onPaymentTypeClick(option: PaymentOption) {
        // The previous model is kept so the view gets both the old and the new type.
        val previous = paymentType
        paymentType = toPaymentTypeModel(option)
        // Marked by identity, so only the tapped option is selected.
        paymentOptions.forEach { it.setSelected(it === option) }
        viewState.showPaymentTypes(paymentOptions)
        viewState.showPaymentTypeChange(paymentType, previous)
        // Cash asks at once what change the courier should bring.
        if (option.type == PaymentType.Kind.CASH) viewState.showPaymentType(paymentType)
    }

    fun onPaymentTypeSelected(type: PaymentTypeModel?) {
        // A type with no matching code, or null, is ignored.
        val option = paymentOptions.firstOrNull { it.type.code == type?.type } ?: return
        onPaymentTypeClick(option)
    }

    /** The card form's card: the order is placed with it. */
    fun onCardSelected(card: PaymentCardModel) {
        this.card = card
        // The card is also copied into the chosen type, if any, so later models carry it.
        paymentType = paymentType?.copy(card = card)
        viewState.clearCart()
        // The token is the card's cryptogram, or else its id as text. Non-null info means submit
        // skips the gateway branch.
        submit(OnlineInfo(PaymentType.Kind.ONLINE, card.cryptogram ?: card.id?.toString(), null, null, null))
    }

    fun onChangeSelected(type: PaymentTypeModel?) {
        // The change block is shown only when a type is given, with the change amount saved in
        // AppCache.
        viewState.showBonusChange(type != null, appCache.getCartPayChange())
    }

    fun onSelectChangeClick() {
        viewState.showPaymentType(paymentType)
    }

    fun onEntranceChanged(entrance: String) {
        // These edits act on the kept address. With no address yet, the copy is skipped and the
        // value is not kept.
        address = address?.copy(entrance = entrance)
    }

    fun onFlatChanged(flat: String) {
        address = address?.copy(flat = flat)
    }

    fun onFloorChanged(floor: String) {
        address = address?.copy(floor = floor)
    }

    fun onIntercomChanged(intercom: String) {
        address = address?.copy(intercom = intercom)
    }

    fun onPrivateHouseChanged(isPrivateHouse: Boolean) {
        address = address?.copy(isPrivateHouse = isPrivateHouse)
    }

    fun onCommentChanged(comment: String) {
        address = address?.copy(comment = comment)
    }

    fun onEmailChanged(email: String) {
        this.email = email
        // Persisted at once, so the value outlives this screen.
        appCache.setCartEmail(email)
    }

    fun onCompensationClick() {
        // A tap takes the first compensation the user has, or drops the one taken.
        selectedCompensation = if (selectedCompensation == null) compensations.firstOrNull() else null
        // The selected compensation's id is sent, or an empty list when none is selected. The
        // returned cart is redrawn; an error goes to the view.
        addDisposable(interactor.applyCompensations(listOfNotNull(selectedCompensation?.id))
            .subscribe(::showCart, viewState::handleError))
    }

    fun onPaidDeliveryClick() {
        cart?.let(viewState::showCart)
    }

    fun onNearestTimeClick() {
        // A null time asks for the nearest one; the returned result's cart is redrawn.
        addDisposable(interactor.setDeliveryTime(null).subscribe({ showCart(it.cart) }, viewState::handleError))
    }

    fun onCustomTimeClick() = onChangeDeliveryTimeClick()

    fun onChangeDeliveryTimeClick() {
        val cart = cart ?: return
        viewState.showDeliveryTime(cart.minDelivery, cart.date, cart.deliveryType == DeliveryType.RESTAURANT, cart.timeZone)
    }

    fun onDeliveryTypeClick(type: DeliveryType) {
        // Tapping the type already in the cart does nothing.
        if (type != cart?.deliveryType) viewState.setDeliveryType(type)
    }

    fun onDeliveryTypeChangeStarted() {
        // Set before the user leaves, so attachView reloads the cart on return.
        isDeliveryTypeChanging = true
    }

    fun onChangeAddressClick() {
        viewState.showDeliveryTypeError(cart?.deliveryType ?: DeliveryType.UNDEFINED)
    }

    /**
     * Reloads after the dialog closes, so the screen shows the server's current cart.
     */
    fun onAddressDialogClosed() = loadCart()

    fun onAddressLoadingChanged(isLoading: Boolean) {
        viewState.showLoading(isLoading)
    }

    fun onIngredientsDialogDismissed() = loadCart()

    fun onSubmitClick() = submit(null)

    fun onGooglePayToken(token: String) =
        submit(OnlineInfo(PaymentType.Kind.ONLINE, token, null, null, "google_pay"))

    private fun submit(onlineInfo: OnlineInfo?) {
        // With no cart loaded, a submit does nothing.
        val cart = cart ?: return
        val type = paymentType
        // The kind is found by matching codes; an unknown or null type gives null.
        val kind = PaymentType.Kind.entries.firstOrNull { it.code == type?.type }
        when {
            cart.deliveryType == DeliveryType.UNDEFINED -> viewState.showPaymentError()
            cart.deliveryType == DeliveryType.DELIVERY && address == null -> viewState.showEmptyCart()
            type == null || kind == null -> viewState.showLoading()
            // An ingredient replacement the user has not approved yet is asked first.
            cart.messages.orEmpty().any { !it.isApproved } -> viewState.hideLoading()
            // Only cash goes without a receipt by e-mail.
            kind != PaymentType.Kind.CASH && email.isNullOrBlank() -> viewState.showEmailRequired(true)
            // email is not null here, because the branch above catches null or blank for every
            // kind but cash.
            kind != PaymentType.Kind.CASH && !Patterns.EMAIL_ADDRESS.matcher(email!!).matches() ->
                viewState.showEmailRequired(false)
            // A new card is asked for in the card form, which hands it back to onCardSelected.
            kind == PaymentType.Kind.ONLINE && onlineInfo == null ->
                viewState.openGateway(cart.paymentTypes.firstOrNull { it.kind == kind }?.extra.orEmpty(), kind.code)
            else -> {
                // Disabled while the request runs, so another tap cannot start a second order; an
                // error enables it again.
                viewState.setSubmitEnabled(false)
                val comment = address?.comment
                // Delivery orders first save the address, comment and e-mail; other types go on
                // with the current cart.
                val details: Single<Cart> = if (cart.deliveryType == DeliveryType.DELIVERY) {
                    interactor.updateDeliveryInfo(Address.OrderParams(address, comment, email))
                } else {
                    Single.just(cart)
                }
                // Only cash carries the saved change; other kinds send 0.
                val change = if (kind == PaymentType.Kind.CASH) appCache.getCartPayChange() else 0
                addDisposable(details
                    .flatMap { interactor.createOrder(comment, kind, change, onlineInfo, email) }
                    .subscribe({ onOrderCreated(it, kind) }) {
                        viewState.setSubmitEnabled(true)
                        viewState.handleError(it)
                    })
            }
        }
    }

    /** An order still to be paid (the backend gives its payment page) goes to SBP's QR or the page. */
    private fun onOrderCreated(order: Order2, kind: PaymentType.Kind) {
        // The id is kept for onPaymentSuccess and onPaymentPending; the online id is cached in
        // AppCache.
        orderId = order.id
        appCache.setCurrentOrderOnlineId(order.onlineId)
        val payUrl = order.payUrl
        // SBP with a pay URL opens the QR sheet, any other kind with a URL opens the payment page,
        // and no URL means the order is done.
        if (payUrl != null && kind == PaymentType.Kind.SBP) {
            viewState.openQrPayment(payUrl, payUrl, null, order.onlineId)
            // The order is placed and the backend's cart emptied: the app's cart and user follow at once, as the
            // payment's end opens the order from the SBP sheet, not from here.
            addDisposable(interactor.resetCart().subscribe({}, {}))
        } else if (payUrl != null) {
            viewState.openPaymentPage(payUrl, payUrl, order.onlineId)
        } else {
            showOrder(order.id)
        }
    }

    /** The ordered cart is emptied and the user and the cart loaded again; only then the order opens. */
    private fun showOrder(id: Int?) {
        // The order opens after the reset whether the reset succeeds or fails.
        addDisposable(interactor.resetCart().subscribe({ viewState.showOrderSuccess(id) }) { viewState.showOrderSuccess(id) })
    }

    fun onPaymentSuccess() {
        // Opens the order kept by onOrderCreated once the outside payment reports success.
        showOrder(orderId)
    }

    fun onPaymentCanceled() {
        // A cancelled payment re-enables submitting and hides loading, so the user can try again.
        viewState.setSubmitEnabled(true)
        viewState.showLoading(false)
    }

    fun onPaymentPending(onlineId: String?) {
        // The online id from the payment replaces the cached one before the order opens.
        appCache.setCurrentOrderOnlineId(onlineId)
        showOrder(orderId)
    }
}
