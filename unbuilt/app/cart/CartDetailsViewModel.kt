/*
 * Drives the checkout screen: it loads cart, user, saved address and payment data once, keeps a
 * DeliveryDetails state, and turns user intents into CheckoutAction events sent through one
 * PublishSubject. observeCartSubject must be called first. It subscribes the view, loads the first
 * data, applies the state and only then starts the long-lived cart, delivery-time and user
 * observers; handleIntent ignores intents until that state exists. Every state change goes through
 * setState, which emits only the differences StateDiffer finds. Paying runs in a fixed order:
 * verify the state, save the address, create the order, then open an external payment screen or
 * clear the cart and show the order.
 */
package app.cart

import app.auth.AuthState
import app.cart.state.StateVerifier
import app.cart.state.StateDiffer
import app.cart.state.CartItemsMapper
import app.cart2.IsOrderTypeAvailable
import app.domain.model.AppSettings
import app.domain.model.PaymentType
import app.domain.model.CachePaymentType
import app.domain.model.OnlineInfo
import app.domain.usecase.ObserveUserChangesUseCase
import app.mapper.PaymentTypeMapper
import app.mapper.UserMapper
import app.network.ApiException
import app.observer.Observer2
import app.order.GetCurrentOrderUseCase
import app.payment.PaymentOption
import app.rx.applySchedulers
import app.subject.CartSubject2
import app.subject.CheckDeliveryTimeSubject
import app.util.BankNameResolver
import analytics.events.ConfigurableReporter
import analytics.events.MetricProduct
import analytics.events.OrderMetric
import checkout.CheckoutAction
import checkout.CheckoutError
import checkout.DeliveryDetails
import checkout.GenericError
import checkout.OrderCreateFailedError
import checkout.PaymentError
import checkout2.CheckoutInteractor
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.domain.model.Address
import ru.obterel.android.domain.model.Cart
import ru.obterel.android.domain.model.CartItem
import ru.obterel.android.domain.model.CartPaymentType.PaymentTypeKind
import ru.obterel.android.domain.model.ChangeInfo
import ru.obterel.android.domain.model.Delivery
import ru.obterel.android.domain.model.Order
import ru.obterel.android.domain.model.OrderCreationResult
import ru.obterel.android.domain.model.User
import ru.obterel.android.feature.cart.details.CartDetailsPresenter
import ru.obterel.android.model.PaymentCardModel
import ru.obterel.android.model.PaymentTypeModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date

/**
 * The constructor only stores collaborators; no request or subscription starts until
 * observeCartSubject is called.
 */
class CartDetailsViewModel(
    private val analyticsUtility: ConfigurableReporter,
    private val cache: AppCache,
    private val cartDetailsInfoInteractor: CheckoutInteractor,
    private val cartSubject: CartSubject2,
    private val userStateSubject: ObserveUserChangesUseCase,
    private val checkDeliveryTimeSubject: CheckDeliveryTimeSubject,
    private val paymentTypeModelMapper: PaymentTypeMapper,
    private val userMapper: UserMapper,
    private val updatePaymentTypeUseCase: IsOrderTypeAvailable,
    private val cartDetailsStateVerifier: StateVerifier,
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase
) {

    /**
     * Holds one-shot requests such as the first load, payments, order steps and deletes;
     * cancelOrder disposes it as a whole, which stops any of them still pending.
     */
    private val disposables = CompositeDisposable()
    private var orderInfo: AppSettings? = null
    /**
     * Latest cart, set on first load, on each cart stream emission, and when a refreshed cart
     * shows a new delivery date; the payment and order methods return early while it is null.
     */
    private var cart: Cart? = null

    /**
     * Holds the long-lived subscriptions started in onCartDataLoaded; createOrder clears it so
     * those observers stop once the order is being finalized.
     */
    private val orderDisposables = CompositeDisposable()
    /**
     * Current screen state, null until the first data is applied; while null, every
     * viewState?.copy yields null, so any update passed to setState is lost.
     */
    private var viewState: DeliveryDetails? = null
    private val stateDiffer = StateDiffer()
    private val cartItemsMapper = CartItemsMapper()

    /**
     * The single outlet for view actions. A PublishSubject does not replay, so events sent before
     * a subscriber attaches are lost; observeCartSubject subscribes the view before anything is
     * emitted.
     */
    private val eventSubject: PublishSubject<CheckoutAction> = PublishSubject.create()

    /**
     * Saved user addresses from the first load; they decide isNew in resolveAddressState and
     * whether emitOrderTypeState shows a dialog or the map.
     */
    private var addresses: List<Address> = emptyList()
    /**
     * Saved cards, replaced on every logged-in user update; findSavedCard and the payment option
     * lists read them.
     */
    private var cards: List<User.UserCard> = emptyList()

    /**
     * Goes through setState, so the view receives only the action for the changed delivery types.
     */
    private fun applyDeliveryTypes(types: List<Delivery>) =
        setState(viewState?.copy(deliveryTypes = types))

    /**
     * Ends the full shimmer that observeCartSubject starts; it runs after the first load ends,
     * whether that load succeeded or failed.
     */
    private fun hideLoadingState() {
        eventSubject.onNext(CheckoutAction.ShowShimmer(false, false))
    }

    private fun onCartLoadError(it: Throwable) =
        eventSubject.onNext(CheckoutAction.ShowError(CheckoutError.Load))

    /**
     * Order matters: the cart state is set before the observers start, so their emissions find a
     * viewState to copy onto.
     */
    private fun onCartDataLoaded(
        data: CheckoutInteractor.FirstDataResponse
    ) {
        applyLoadedCart(data)
        observeCart()
        observeDeliveryTimeCheck()
        observeUserState()
    }

    private fun hideLoadingAfterStopList() =
        eventSubject.onNext(CheckoutAction.ShowLoading(false))

    private fun ignoreError(it: Throwable) {}

    private fun hideLoadingAfterDelete() =
        eventSubject.onNext(CheckoutAction.ShowLoading(false))

    private fun onDeleteError(th: Throwable) =
        eventSubject.onNext(CheckoutAction.ShowError(CheckoutError.Delete))

    /**
     * Each delivery-time check emission becomes a warning; the Unit value carries no data.
     */
    private fun onRefreshCompleted(it: Unit) =
        eventSubject.onNext(CheckoutAction.ShowWarningChangeDeliveryTime)

    /**
     * Used when saving the address before payment fails; it shows the payment error and hides the
     * loading that payWithToken showed.
     */
    private fun onPaymentStatusError(it: Throwable) {
        eventSubject.onNext(CheckoutAction.ShowError(PaymentError))
        eventSubject.onNext(CheckoutAction.ShowLoading(false))
    }

    private fun reloadOrder(orderId: Int?) = createOrder(orderId)

    /**
     * When refreshing the cart for a card payment fails, the dialog still closes and the card
     * payment goes ahead without the delivery-date check.
     */
    private fun onCardPaymentError(model: PaymentCardModel, it: Throwable) {
        eventSubject.onNext(CheckoutAction.CloseChooseCardDialog)
        submitPayment(paymentCard = model)
    }

    /**
     * If the saved SBP bank lookup fails, it falls back to the plain payment navigation with the
     * same data; the error itself is not shown.
     */
    private fun onPaymentUrlError(
        paymentUrl: String,
        qrUrl: String,
        bankInvoiceId: String?,
        onlineId: String?,
        it: Throwable
    ) =
        eventSubject.onNext(
            CheckoutAction.NavigateToPayment(
                paymentUrl,
                qrUrl,
                bankInvoiceId,
                onlineId
            )
        )

    /**
     * Compares the date captured before the refresh with the refreshed cart's date. A different
     * date shows ShowDeliveryTimeChanged and stores the new cart without paying. An equal date,
     * including both being null, closes the dialog and submits the card payment.
     */
    private fun onCartUpdatedForCard(date: Date?, model: PaymentCardModel, updatedCart: Cart) {
        if (date != updatedCart.deliveryDate) {
            eventSubject.onNext(CheckoutAction.ShowDeliveryTimeChanged)
            cart = updatedCart
        } else {
            eventSubject.onNext(CheckoutAction.CloseChooseCardDialog)
            submitPayment(paymentCard = model)
        }
    }

    private fun onBankInvoiceResult(
        qrUrl: String,
        paymentUrl: String,
        onlineId: String?,
        bankInvoiceId: String?,
        result: CheckoutInteractor.BankLookupResult
    ) {
        // Success opens the saved-SBP route with a bank name resolved from qrUrl and the bank
        // schema; Failure keeps the generic payment route with the invoice and QR data.
        when (result) {
            is CheckoutInteractor.BankLookupResult.Success ->
                eventSubject.onNext(
                    CheckoutAction.NavigateToSavedSbp(
                        paymentUrl,
                        BankNameResolver.resolve(qrUrl, result.model.schema),
                        onlineId
                    )
                )

            // Failure carries no data, so it is matched as a single object rather than by type.
            CheckoutInteractor.BankLookupResult.Failure ->
                eventSubject.onNext(
                    CheckoutAction.NavigateToPayment(
                        paymentUrl,
                        qrUrl,
                        bankInvoiceId,
                        onlineId
                    )
                )
        }
    }

    /*
    Payment
     */

    private fun payWithCard(paymentCard: PaymentCardModel) {
        // With no cart there is nothing to compare, so the payment is passed on at once;
        // submitPayment then returns without doing anything, because it also needs the cart.
        val currentCart = cart

        if (currentCart == null) {
            submitPayment(paymentCard = paymentCard)
            return
        }

        // Captured before the request so the refreshed cart's date can be compared with it in
        // onCartUpdatedForCard.
        val date = currentCart.deliveryDate
        val completable = cartDetailsInfoInteractor.cart()
            .applySchedulers()
            .subscribeBy(
                { onCardPaymentError(paymentCard, it) }
            ) {
                onCartUpdatedForCard(date, paymentCard, it)
            }

        completable.addTo(disposables)
    }

    private fun checkBankPayment(
        paymentUrl: String,
        qrUrl: String,
        bankInvoiceId: String?,
        savedBankPackageName: String,
        onlineId: String?
    ) {
        // Looks up the saved SBP bank by package name; both the success and the error path end in
        // a navigation event.
        val single = cartDetailsInfoInteractor.findSbpBank(savedBankPackageName)
        single.applySchedulers().subscribeBy(
            {
                onPaymentUrlError(
                    paymentUrl,
                    qrUrl,
                    bankInvoiceId,
                    onlineId,
                    it
                )
            }
        ) {
            onBankInvoiceResult(
                qrUrl,
                paymentUrl,
                onlineId,
                bankInvoiceId,
                it
            )
        }.addTo(disposables)
    }

    /**
     * True when any saved address matches by isSameAddress; an empty list gives false.
     */
    private fun containsAddress(address: Address): Boolean {
        return addresses.any { isSameAddress(address, it) }
    }

    /**
     * Адреса совпадают, если совпадают улица и дом, а также квартира или признак isRestaurant
     */
    private fun isSameAddress(firstAddress: Address, secondAddress: Address): Boolean {
        // Example: two addresses on the same street and house with flats 5 and 7 still match when
        // both have isRestaurant false, because only one of flat or isRestaurant has to agree.
        return firstAddress.street == secondAddress.street &&
                firstAddress.house == secondAddress.house &&
                (firstAddress.flat == secondAddress.flat || firstAddress.isRestaurant == secondAddress.isRestaurant)
    }

    private fun findSavedCard(paymentType: PaymentTypeModel?): PaymentCardModel? {

        // The card is looked up by the cached id first. It is returned only when the chosen type
        // is a saved card of the ONLINE kind; otherwise the result is null, which submitPayment
        // treats as no card chosen.
        val card: User.UserCard? = cards.find { it.id == cache.paymentTypeAdditionallyId }
        return if (paymentType?.additionally == PaymentType.SAVED_CARD
            && paymentType.kind == PaymentTypeKind.ONLINE.label
            && card != null
        ) {
            userMapper.toPaymentCardModel(card)
        } else {
            null
        }
    }

    /**
     * Success step of payWithToken; s is the optional gtoken, and the card comes from the
     * saved-card lookup on the captured state.
     */
    private fun submitWithCardForType(
        m: DeliveryDetails,
        s: String?
    ) = submitPayment(s, findSavedCard(m.paymentType))

    /**
     * Needs both the state and the cart, and silently does nothing without either. The reply goes
     * to onOrderCreationResult with the cart and state captured at call time, not with later ones.
     */
    private fun submitPayment(
        gtoken: String? = null,
        paymentCard: PaymentCardModel? = null
    ) {
        val model = viewState ?: return
        val currentCart = cart ?: return

        // The kind string held in the state decides both the hand-off below and which online info
        // is built.
        val paymentKind = PaymentTypeKind.from(model.paymentType?.kind)

        // Cleared before each attempt so CheckCurrentOrder does not fetch an earlier order;
        // onOrderCreationResult sets it again when a new order comes back with an online id.
        cache.currentOrderOnlineId = null

        // Hands off to the QuasaVia screen only when there is something to pay, the kind is
        // ONLINE and no saved card was chosen. For example, amountToPay 0f with ONLINE creates the
        // order directly with no card screen.
        val needNavigate = currentCart.amountToPay > 0f
                && paymentKind == PaymentTypeKind.ONLINE
                && paymentCard == null

        if (needNavigate) {
            // Only the first ONLINE entry among the cart's payment types is used; if there is
            // none, control falls through to order creation.
            val paymentType = currentCart.paymentTypes
                .firstOrNull { it.kind == PaymentTypeKind.ONLINE }
            if (paymentType != null) {

                val gateway = paymentType.gateway
                val key = paymentType.key

                // Both gateway and key are needed for the QuasaVia hand-off. If either is
                // null, control falls through to order creation with no card.
                if (gateway != null && key != null) {
                    eventSubject.onNext(
                        CheckoutAction.NavigateToQuasaVia(
                            gateway,
                            key
                        )
                    )
                    // Loading is hidden because this route starts no request.
                    eventSubject.onNext(CheckoutAction.ShowLoading(false))
                    return
                }
            }
        }

        // GPAY needs a non-null gtoken, which only the PayWithToken intent passes in. Kinds other
        // than the four listed send no online info.
        val userInfo = when (paymentKind) {
            PaymentTypeKind.ONLINE -> OnlineInfo(
                paymentKind,
                userMapper.toChangeInfo(paymentCard)
            )
            PaymentTypeKind.GPAY -> OnlineInfo(
                paymentKind,
                gtoken!!
            )
            PaymentTypeKind.WIDGET -> OnlineInfo(
                paymentKind,
                null as ChangeInfo?
            )
            PaymentTypeKind.TALDAVEL -> OnlineInfo(
                paymentKind,
                null as ChangeInfo?
            )
            else -> null
        }

        // A missing change amount is sent as 0.
        val payChange = model.payChange ?: 0
        // Loading is shown on subscribe; both the result handler and the error handler hide it
        // again.
        cartDetailsInfoInteractor.createOrder(null, paymentKind, payChange, userInfo, model.comment)
            .applySchedulers()
            .doOnSubscribe { eventSubject.onNext(CheckoutAction.ShowLoading(true)) }
            .subscribeBy(
                ::onOrderCreationError
            ) { result ->
                onOrderCreationResult(
                    currentCart,
                    model,
                    result
                )
            }
            .addTo(disposables)
    }

    /**
     * An order id means the purchase is reported now. With only a non-blank online id, an
     * OrderMetric is cached in unsendedOrderMetric with the notification flag, whether the
     * selected address is new, and the current time in milliseconds.
     */
    private fun cacheOrderResult(cart: Cart, createOrderResponse: OrderCreationResult) {
        val onlineId = createOrderResponse.onlineId
        val orderId = createOrderResponse.orderId
        if (orderId != null) {
            trackOrder(cart, orderId)
        } else if (!onlineId.isNullOrBlank()) {
            cache.unsendedOrderMetric = OrderMetric(
                onlineId,
                cache.isNotificationEnabled,
                viewState?.address.let { it as? DeliveryDetails.DeliveryAddress.Selected }?.isNew,
                Date().time
            )
        }
    }

    /**
     * Every cart emission is applied through onGetCart; the subscription is stored in
     * orderDisposables.
     */
    private fun observeCart() {
        cartSubject.observe()
            .applySchedulers()
            .subscribeBy(onNext = ::onGetCart)
            .addTo(orderDisposables)
    }

    private fun observeDeliveryTimeCheck() {
        checkDeliveryTimeSubject.observe()
            .applySchedulers()
            .subscribeBy(onNext = ::onRefreshCompleted)
            .addTo(orderDisposables)
    }

    private fun observeUserState() {
        // LoggedIn refreshes the cards and user charges, while GuestState sends the view to the
        // catalog. The Disposable is added to orderDisposables so that createOrder stops this
        // observer as well.
        userStateSubject.subscribe2(object : Observer<AuthState> {
            override fun onNext(t: AuthState) {
                when (t) {
                    is AuthState.LoggedIn -> applyUser(t.user)

                    AuthState.GuestState ->
                        eventSubject.onNext(CheckoutAction.NavigateToCatalog)
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {
                orderDisposables.add(d)
            }
        })
    }

    /**
     * Loading is shown on subscribe and hidden after the request ends either way; only a failure
     * emits an extra event.
     */
    private fun deleteCart() {
        cartDetailsInfoInteractor.deleteCart()
            .applySchedulers()
            .doOnSubscribe { eventSubject.onNext(CheckoutAction.ShowLoading(true)) }
            .doAfterTerminate { hideLoadingAfterDelete() }
            .subscribeBy(onError = ::onDeleteError)
            .addTo(disposables)
    }

    private fun applyLoadedCart(
        data: CheckoutInteractor.FirstDataResponse
    ) {
        // An empty cart ends checkout: pending one-shot work is disposed and the view goes to the
        // catalog before any field is set, so the state stays null.
        if (data.cart.items.isEmpty()) {
            cancelOrder()
            eventSubject.onNext(CheckoutAction.NavigateToCatalog)
            return
        }

        // The notice is shown only when the cart has notices and also a delivery date.
        if (data.cart.notices.isNotEmpty() && data.cart.deliveryDate != null) {
            eventSubject.onNext(CheckoutAction.ShowSelfFasterThanDelivery)
        }

        orderInfo = data.appSettings
        addresses = data.userAddresses
        cart = data.cart
        cards = data.user.cards

        // Built with the flag set to true and the cached additionally marker; null when the
        // response has no selected payment type.
        val paymentTypeModel = data.selectedPaymentType?.let {
            PaymentTypeModel(
                it.kind.label,
                it.banknotes,
                it.gateway,
                it.key,
                it.isCash,
                true,
                data.selectedCard?.let { userCard ->
                    PaymentCardModel(userCard.id, userCard.name, userCard.type.name)
                },
                cache.paymentTypeAdditionally,
                data.selectedPaymentType?.publicKey
            )
        }
        // Runs after addresses and cart are assigned, because resolveAddressState reads the saved
        // addresses and the current state address, which is still null here on the first load.
        val paymentOption = resolveAddressState(
            data.cart
        )
        // The total shown is the cart total plus the price of the first charge, computed the same
        // way as in onGetCart.
        setState(
            DeliveryDetails(
                data.cart.deliveryId,
                data.deliveryTypes,
                data.cart.deliveryType,
                paymentOption,
                paymentTypeModel,
                data.user.charges,
                data.cart.charges.firstOrNull(),
                data.cart.deliveryDate,
                data.cart.startDate,
                data.cart.email,
                data.cart.points,
                data.cart.discount,
                data.cart.cost,
                data.cart.count,
                data.cart.total + getFirstItemPrice(data.cart),
                data.cart.size,
                data.payChange,
                data.cart.comment,
                cartItemsMapper.map(
                    data.cart.paymentTypes,
                    data.user.cards,
                    cache.spbPaymentModel,
                    cache.paymentTypeAdditionallyId,
                    paymentTypeModel,
                ),
                data.user.name ?: cache.cartEmail,
                null
            )
        )
    }


    private fun selectPaymentOption(paymentOption: PaymentOption) {
        // Any new choice resets the stored change amount. The branches then record whether the
        // choice is a saved card with its id, a saved SBP, or neither; findSavedCard and the order
        // routing read this later.
        cache.cartPayChange = 0
        val paymentTypeKind = when (paymentOption) {
            is PaymentOption.Cash -> {
                cache.paymentTypeAdditionally = null
                paymentOption.type
            }
            is PaymentOption.Card -> {
                cache.paymentTypeAdditionally = null
                paymentOption.type
            }
            is PaymentOption.SavedCard -> {
                cache.paymentTypeAdditionally = PaymentType.SAVED_CARD
                cache.paymentTypeAdditionallyId = paymentOption.cardId
                paymentOption.type
            }
            is PaymentOption.SavedSbp -> {
                cache.paymentTypeAdditionally = PaymentType.SAVED_SBP
                paymentOption.type
            }
            is PaymentOption.Other -> {
                cache.paymentTypeAdditionally = null
                paymentOption.type
            }
        }

        // If the cart does not offer this kind, nothing more happens, but the cache writes above
        // remain.
        val paymentType =
            cart?.paymentTypes?.firstOrNull { it.kind == paymentTypeKind } ?: return
        val paymentTypeModel = paymentTypeModelMapper.toPaymentType(paymentType)

        // Cash with delivery opens the change dialog with the mapped type instead of applying it;
        // ApplyPayChange later stores the change and applies a type. Every other option is applied
        // at once.
        if (paymentOption.type == PaymentTypeKind.CASH
            && viewState?.orderType == Delivery.DeliveryType.DELIVERY
        ) {
            eventSubject.onNext(CheckoutAction.ShowSelectChangeDialog(paymentTypeModel))
        } else {
            selectPaymentType(paymentTypeModel)
        }
    }


    /**
     * Updates the state with the type and the payment options rebuilt around it, then reports the
     * choice through updatePaymentTypeUseCase. BooleanObserver consumes the answer without
     * touching state. A null type does nothing.
     */
    fun selectPaymentType(type: PaymentTypeModel?) {
        if (type != null) {
            setState(
                viewState?.copy(
                    paymentType = type,
                    paymentOptions = cartItemsMapper.map(
                        cart?.paymentTypes ?: emptyList(),
                        cards,
                        cache.spbPaymentModel,
                        cache.paymentTypeAdditionallyId,
                        type
                    )
                )
            )
        }

        type?.let {
            val params = IsOrderTypeAvailable.Params(
                CachePaymentType(
                    PaymentTypeKind.from(type.kind),
                    type.gateway,
                    userMapper.toChangeInfo(type.card),
                    null,
                )
            )

            updatePaymentTypeUseCase.execute(
                BooleanObserver(),
                params
            )
        }
    }

    /**
     * Shared entry for Confirm, Pay and PayWithToken. A verifier error stops here; otherwise the
     * address details are saved first, and the payment is submitted only after that save succeeds,
     * so a failed save never creates an order.
     */
    fun payWithToken(
        gtoken: String? = null
    ) {
        val model = viewState ?: return
        val currentCart = cart ?: return

        val error = cartDetailsStateVerifier.verify(
            model, currentCart
        )

        if (error != null) {
            eventSubject.onNext(CheckoutAction.ShowError(error))
            return
        }

        // The model captured here is the state later used to look up the saved card.
        val completable = updateDeliveryAddress(model.address)

        completable
            .applySchedulers()
            .doOnSubscribe {
                eventSubject.onNext(CheckoutAction.ShowLoading(true))
            }
            .subscribeBy(
                { onPaymentStatusError(it) },
                { submitWithCardForType(model, gtoken) }
            )
            .addTo(disposables)
    }

    /**
     * Example: charges priced 99 and 50 give 99, and no charges give 0.
     */
    private fun getFirstItemPrice(cart: Cart): Float {
        if (cart.charges.isEmpty()) {
            return 0f
        }

        return cart.charges[0].price
    }

    /*
    Order
     */

    private fun cancelOrder() {
        // Disposes the whole one-shot composite, cancelling pending loads, payments and order
        // steps; orderDisposables is left as it is.
        disposables.dispose()
    }

    /**
     * Null or blank ids are ignored. Otherwise the current order is fetched and its id finalized
     * through reloadOrder, which runs createOrder; a failure only hides loading.
     */
    private fun loadOrder(onlineId: String?) {
        if (!onlineId.isNullOrBlank()) {
            eventSubject.onNext(CheckoutAction.ShowLoading(true))
            getCurrentOrderUseCase.execute(object : Observer2<Order>() {
                override fun onSuccess(t: Order) {
                    eventSubject.onNext(CheckoutAction.ShowLoading(false))
                    reloadOrder(t.id)
                }

                override fun onError(e: Throwable) {
                    eventSubject.onNext(CheckoutAction.ShowLoading(false))
                }
            }, GetCurrentOrderUseCase.Params(onlineId))
        }
    }

    /**
     * Second finalizing step: once the cart is cleared, the user and cart are reset, then loading
     * is hidden and ShowOrder is sent with the id, which may be null.
     */
    private fun createOrderAndNotify(orderId: Int?) {
        val completable = cartDetailsInfoInteractor.resetUserAndCart()

        completable
            .applySchedulers()
            .doOnComplete { emitOrderCreated(orderId) }
            .subscribeBy(onError = ::onOrderCreationError)
            .addTo(disposables)
    }

    /**
     * Finalizes a placed order. It stops the long-lived observers so later cart changes no longer
     * reach onGetCart, clears the cached email and user, reports the cleared cart, then clears the
     * cart and continues in createOrderAndNotify.
     */
    private fun createOrder(orderId: Int? = null) {
        // clear disposes the members but keeps the composite usable; an already disposed composite
        // is skipped.
        if (!orderDisposables.isDisposed) {
            orderDisposables.clear()
        }

        cache.cartEmail = null
        cache.user = null
        clearAnalyticsSession()

        cartDetailsInfoInteractor.clearCart()
            .applySchedulers()
            .doOnSubscribe {
                eventSubject.onNext(CheckoutAction.ShowLoading(true))
            }
            .doOnComplete { createOrderAndNotify(orderId) }
            .subscribeBy(onError = ::onOrderCreationError)
            .addTo(disposables)
    }

    private fun emitOrderCreated(orderId: Int?) {
        eventSubject.onNext(CheckoutAction.ShowLoading(false))
        eventSubject.onNext(CheckoutAction.ShowOrder(orderId))
    }

    /**
     * An ApiException without a message shows no error at all, and any other failure shows the
     * generic error. Loading is hidden in every case.
     */
    private fun onOrderCreationError(th: Throwable) {
        if (th is ApiException) {
            val message = th.message
            if (message != null) {
                eventSubject.onNext(
                    CheckoutAction.ShowError(
                        CheckoutError.Message(message)
                    )
                )
            }
        } else {
            eventSubject.onNext(CheckoutAction.ShowError(GenericError))
        }

        eventSubject.onNext(CheckoutAction.ShowLoading(false))
    }

    /**
     * The result is stored in the state first so RetryPayment can reuse it. Failures branch by
     * error type, and TIME_CHANGE shows nothing. Success caches the metrics, then either starts an
     * external payment when only an online id exists or finalizes the order.
     */
    private fun onOrderCreationResult(
        cart: Cart, details: DeliveryDetails, orderCreationResult: OrderCreationResult
    ) {
        setState(
            viewState?.copy(
                orderCreationResult = orderCreationResult
            )
        )
        eventSubject.onNext(CheckoutAction.ShowLoading(false))
        if (!orderCreationResult.isSuccess) {
            when (orderCreationResult.errorType) {
                OrderCreationResult.ErrorType.STOP_LIST -> {
                    // Only a non-empty stop list starts removal; loading is toggled around it and
                    // errors are ignored.
                    if (!orderCreationResult.stopList.isNullOrEmpty()) {
                        removeStopListItems(orderCreationResult.stopList!!)
                    }
                }
                OrderCreationResult.ErrorType.INGREDIENT_CHANGE ->
                    eventSubject.onNext(
                        CheckoutAction.ShowError(
                            OrderCreateFailedError
                        )
                    )
                OrderCreationResult.ErrorType.TIME_CHANGE -> {}
                null -> {
                    val message = orderCreationResult.message
                    eventSubject.onNext(
                        if (message != null) {
                            CheckoutAction.ShowError(CheckoutError.Message(message))
                        } else {
                            CheckoutAction.ShowError(GenericError)
                        }
                    )
                    eventSubject.onNext(CheckoutAction.ShowLoading(false))
                }
            }
            return
        }

        cacheOrderResult(
            cart, orderCreationResult
        )

        // No order number but an online id means payment is still pending; otherwise the order
        // counts as placed and is finalized.
        if (orderCreationResult.orderNumber.isNullOrEmpty()
            && !orderCreationResult.onlineId.isNullOrEmpty()
        ) {
            val paymentType = details.paymentType
            // The widget route needs the cart's WIDGET type for its public key, the cart size and
            // the store id, which is 0 when null. This route returns before currentOrderOnlineId
            // is set.
            val paymentTypeModel =
                this.cart?.paymentTypes?.firstOrNull { it.kind == PaymentTypeKind.WIDGET }

            if (paymentType?.kind == PaymentTypeKind.WIDGET.label
                && paymentTypeModel != null
            ) {
                eventSubject.onNext(
                    CheckoutAction.NavigateToQuasaViaWidget(
                        orderCreationResult.onlineId!!,
                        this.cart?.size?.toFloat()!!,
                        paymentTypeModel.publicKey!!,
                        this.cart?.storeId ?: 0,
                        null
                    )
                )

                return
            }

            // Stored so that CheckCurrentOrder can fetch this order after the user returns from
            // the payment screens.
            cache.currentOrderOnlineId = orderCreationResult.onlineId

            // A bank invoice id routes to TaldaVel before the saved-SBP or plain payment-URL routes
            // are checked. paymentUrl is then assumed to be non-null.
            if (!orderCreationResult.bankInvoiceId.isNullOrEmpty()) {
                eventSubject.onNext(
                    CheckoutAction.NavigateToTaldaVel(
                        orderCreationResult.bankInvoiceId!!,
                        orderCreationResult.paymentUrl!!,
                        orderCreationResult.onlineId
                    )
                )
                return
            }

            // A saved SBP with a QR URL and a non-blank stored bank package checks the bank first;
            // every other case goes straight to the payment URL, which must be non-null.
            when (details.paymentType?.additionally) {
                PaymentType.SAVED_SBP -> {
                    val qrUrl = orderCreationResult.qrUrl
                    val bankPackage = cache.spbPaymentModel?.bankPackage

                    if (qrUrl != null && !bankPackage.isNullOrBlank()) {
                        checkBankPayment(
                            orderCreationResult.paymentUrl!!,
                            qrUrl,
                            orderCreationResult.bankInvoiceId,
                            bankPackage,
                            orderCreationResult.onlineId
                        )
                    } else {
                        eventSubject.onNext(
                            CheckoutAction.NavigateToPayment(
                                orderCreationResult.paymentUrl!!,
                                orderCreationResult.qrUrl,
                                orderCreationResult.bankInvoiceId,
                                orderCreationResult.onlineId,
                            )
                        )
                    }
                }
                else -> {
                    eventSubject.onNext(
                        CheckoutAction.NavigateToPayment(
                            orderCreationResult.paymentUrl!!,
                            orderCreationResult.qrUrl,
                            orderCreationResult.bankInvoiceId,
                            orderCreationResult.onlineId,
                        )
                    )
                }
            }
        } else {
            // Finalizes at once, then resets the stored change, address and email for the next
            // cart.
            createOrder(orderCreationResult.orderId)
            cache.cartPayChange = 0
            cache.cartAddress = null
            cache.cartEmail = null
        }
    }

    /**
     * Reports the order id as text, the cart size, the items, the notification flag, whether the
     * selected address is new (null when none is selected), and whether count is above 0.
     */
    private fun trackOrder(
        cart: Cart,
        orderId: Int
    ) {
        analyticsUtility.reportPurchase(
            orderId.toString(),
            cart.size,
            cart.items.map { it.toMetricProduct() },
            cache.isNotificationEnabled,
            viewState
                ?.address
                ?.let { it as? DeliveryDetails.DeliveryAddress.Selected }
                ?.isNew,
            cart.count > 0
        )
    }

    /**
     * A missing name is reported as an empty string.
     */
    private fun CartItem.toMetricProduct(): MetricProduct {
        return MetricProduct(
            id,
            name ?: "",
            price,
            quantity
        )
    }

    /**
     * Runs when the cart's delivery id changes; only a success updates state, through setState.
     */
    private fun loadDeliveryTypes() {
        cartDetailsInfoInteractor.availableDeliveryTypes
            .applySchedulers()
            .subscribeBy(onSuccess = { deliveryTypes ->
                applyDeliveryTypes(deliveryTypes)
            })
            .addTo(disposables)
    }

    private fun clearAnalyticsSession() {
        analyticsUtility.reportClearCart()
    }

    /**
     * Every state write must pass through here so the view gets the old-to-new differences;
     * assigning viewState directly would skip those events.
     */
    private fun setState(deliveryDetails: DeliveryDetails?) {
        val old = viewState
        viewState = deliveryDetails
        emitStateDiff(
            old,
            deliveryDetails
        )
    }

    private fun onGetCart(item: Cart) {
        // An empty cart ends checkout the same way as on the first load.
        if (item.items.isEmpty()) {
            cancelOrder()
            eventSubject.onNext(CheckoutAction.NavigateToCatalog)
            return
        }

        cart = item
        val paymentType = viewState?.paymentType

        // Keeps the chosen payment type only while the new cart still offers its kind, otherwise
        // it becomes null. For cash, the new cart's banknotes are written into the existing model
        // in place, so the same object carries the updated banknotes.
        val selectedPaymentType = item.paymentTypes.firstOrNull {
            it.kind.label == paymentType?.kind
        }.takeIf { paymentType != null }?.let {
            paymentType?.apply {
                if (kind == PaymentTypeKind.CASH.label) {
                    banknotes = it.banknotes
                }
            }
        }

        val paymentOption = resolveAddressState(
            item
        )
        // Compared with the state before setState below; a changed id reloads the delivery types
        // in the background.
        val isDeliveryIdChanged = item.deliveryId != viewState?.deliveryId

        if (isDeliveryIdChanged) {
            loadDeliveryTypes()
        }

        // Copies every cart-derived field but keeps user charges, comment, change amount and
        // delivery types; the options are built with the payment type held before this update.
        setState(
            viewState?.copy(
                deliveryId = item.deliveryId,
                orderType = item.deliveryType,
                address = paymentOption,
                paymentType = selectedPaymentType,
                charge = item.charges.firstOrNull(),
                deliveryDate = item.deliveryDate,
                startDate = item.startDate,
                email = item.email,
                points = item.points,
                discount = item.discount,
                cost = item.cost,
                count = item.count,
                total = item.total + getFirstItemPrice(item),
                size = item.size,
                cartComment = item.comment,
                paymentOptions = cartItemsMapper.map(
                    item.paymentTypes,
                    cards,
                    cache.spbPaymentModel,
                    cache.paymentTypeAdditionallyId,
                    viewState?.paymentType
                )
            )
        )
    }

    /**
     * Runs on each LoggedIn emission; cards are replaced first so later option lists use them.
     */
    private fun applyUser(user: User) {
        cards = user.cards
        setState(viewState?.copy(userCharges = user.charges))
    }

    /**
     * Builds order params from a selected address and sends them. Pickup and no-address states,
     * and isNew addresses whose comment equals the matching saved one, complete with no request.
     */
    private fun updateDeliveryAddress(selectedAddress: DeliveryDetails.DeliveryAddress): Completable {
        return when (selectedAddress) {
            is DeliveryDetails.DeliveryAddress.Selected -> {
                selectedAddress.let { paymentOption ->
                    when {
                        paymentOption.isNew -> {
                            // When no saved address matches, find gives null, so only a null
                            // comment counts as equal. Example: an isNew address with any non-null
                            // comment and no match sends params carrying only that comment.
                            if (addresses.find { isSameAddress(paymentOption.address, it) }?.comment == paymentOption.address.comment) {
                                null
                            } else {
                                Address.OrderParams(
                                    null,
                                    null,
                                    null,
                                    null,
                                    paymentOption.address.comment
                                )
                            }
                        }
                        // A restaurant-flagged address sends a fixed flat value plus its comment.
                        paymentOption.address.isRestaurant -> Address.OrderParams(
                            "ч/д",
                            null,
                            null,
                            null,
                            paymentOption.address.comment
                        )
                        else -> Address.OrderParams(
                            paymentOption.address.flat,
                            paymentOption.address.entrance,
                            paymentOption.address.floor,
                            paymentOption.address.intercom,
                            paymentOption.address.comment
                        )
                    }
                }?.let { params ->
                    Completable.fromSingle(
                        cartDetailsInfoInteractor.updateDeliveryInfo(params).doOnSuccess {
                            // The cached address is cleared only after the update succeeds.
                            cache.cartAddress = null
                        }
                    )
                } ?: Completable.complete()
            }
            else -> Completable.complete()
        }
    }

    /**
     * Must run before any intent. It subscribes the observer, then loads the first data with a
     * full shimmer shown on subscribe and hidden after the load ends either way.
     */
    fun observeCartSubject(observer: Observer<CheckoutAction>) {
        eventSubject.subscribe(observer)
        cartDetailsInfoInteractor.getFirstData()
            .applySchedulers()
            .doOnSubscribe {
                eventSubject.onNext(CheckoutAction.ShowShimmer(true, true))
            }
            .doAfterTerminate { hideLoadingState() }
            .subscribeBy(
                ::onCartLoadError
            ) {
                onCartDataLoaded(it)
            }
            .addTo(disposables)
    }

    fun handleIntent(intent: CartDetailsPresenter.Intent) {
        // Until the first state exists, every intent is ignored.
        val model = viewState ?: return
        when (intent) {
            CartDetailsPresenter.Intent.ShowDeliveryTerms -> {
                val cart = this.cart ?: return
                eventSubject.onNext(CheckoutAction.ShowDeliveryTermsDialog(cart))
            }
            CartDetailsPresenter.Intent.CancelOrder -> {
                // Deleting is allowed only when the state is cancelable.
                if (model.isCancelable) {
                    deleteCart()
                }
            }
            CartDetailsPresenter.Intent.ChangeOrderTime -> {
                // Here the time dialog opens only when isRestaurantTime is set;
                // ChangeOrderTimeFromDetails below opens it unconditionally.
                if (model.isRestaurantTime) {
                    val minimalDeliveryTime = model.minimalDeliveryTime
                    val currentDeliveryTime = model.currentDeliveryTime
                    val isRestaurant = model.orderType == Delivery.DeliveryType.RESTAURANT
                    val timeZone = model.timeZone
                    eventSubject.onNext(
                        CheckoutAction.ShowChangeOrderTimeDialog(
                            minimalDeliveryTime, currentDeliveryTime, isRestaurant, timeZone
                        )
                    )
                }
            }
            CartDetailsPresenter.Intent.ChangeOrderTimeFromDetails -> {
                val minimalDeliveryTime = model.minimalDeliveryTime
                val currentDeliveryTime = model.currentDeliveryTime
                val isRestaurant = model.orderType == Delivery.DeliveryType.RESTAURANT
                val timeZone = model.timeZone
                eventSubject.onNext(
                    CheckoutAction.ShowChangeOrderTimeDialog(
                        minimalDeliveryTime, currentDeliveryTime, isRestaurant, timeZone
                    )
                )
            }
            is CartDetailsPresenter.Intent.ChangeDeliveryType -> {
                // Choosing the current type does nothing; a different one refreshes the type list
                // and then opens a dialog or the map for it.
                when (model.orderType) {
                    intent.type -> {}
                    else -> {
                        eventSubject.onNext(
                            CheckoutAction.UpdateDeliveryTypes(model.deliveryTypes, intent.type)
                        )
                        emitOrderTypeState(intent.type)
                    }
                }
            }
            CartDetailsPresenter.Intent.RefreshDeliveryTypes ->
                eventSubject.onNext(CheckoutAction.UpdateDeliveryTypes(model.deliveryTypes, model.orderType))
            CartDetailsPresenter.Intent.SelectOrderType -> emitOrderTypeState(model.orderType)
            is CartDetailsPresenter.Intent.SelectPaymentOption -> selectPaymentOption(intent.option)
            is CartDetailsPresenter.Intent.SelectPaymentType -> selectPaymentType(intent.paymentType)
            is CartDetailsPresenter.Intent.SetComment ->
                setState(viewState?.copy(
                    comment = intent.comment
                ))
            is CartDetailsPresenter.Intent.ShowShimmer ->
                eventSubject.onNext(CheckoutAction.ShowShimmer(intent.show, false))
            is CartDetailsPresenter.Intent.ChangeAddress ->
                applyAddressEdit(intent)
            // Confirm and Pay both start payment without a token.
            CartDetailsPresenter.Intent.Confirm -> payWithToken()
            CartDetailsPresenter.Intent.Pay -> payWithToken()
            is CartDetailsPresenter.Intent.PayWithToken -> payWithToken(intent.gtoken)
            CartDetailsPresenter.Intent.CheckCurrentOrder -> {
                // With no pending online id the order is finalized directly. Otherwise the order
                // is fetched, finalized, and the id cleared; on error the message, or the stack
                // trace text when there is none, is shown.
                val onlineId = cache.currentOrderOnlineId
                eventSubject.onNext(CheckoutAction.ShowLoading(true))
                if (onlineId == null) {
                    createOrder()
                } else {
                    getCurrentOrderUseCase.execute(object : Observer2<Order>() {
                        override fun onSuccess(order: Order) {
                            reloadOrder(order.id)
                            cache.currentOrderOnlineId = null
                        }

                        override fun onError(e: Throwable) {
                            eventSubject.onNext(
                                CheckoutAction.ShowError(
                                    CheckoutError.Message(e.message ?: e.stackTraceToString())
                                )
                            )
                            eventSubject.onNext(CheckoutAction.ShowLoading(false))
                        }
                    }, GetCurrentOrderUseCase.Params(onlineId))
                }
            }
            is CartDetailsPresenter.Intent.PayWithCard -> payWithCard(intent.paymentCard)
            is CartDetailsPresenter.Intent.ApplyPayChange -> {
                // The change amount is read from the cache, not from the intent.
                setState(viewState?.copy(payChange = cache.cartPayChange))
                if (intent.paymentType != null) {
                    selectPaymentType(intent.paymentType)
                }
            }
            CartDetailsPresenter.Intent.ShowChangeDialog ->
                eventSubject.onNext(CheckoutAction.ShowSelectChangeDialog(null))
            CartDetailsPresenter.Intent.RetryPayment -> {
                // The failure is shown even when there is no earlier result. When there is one,
                // the same payment data is reopened, and paymentUrl must then be non-null.
                eventSubject.onNext(CheckoutAction.ShowError(CheckoutError.PaymentFailed))
                val result = model.orderCreationResult ?: return
                eventSubject.onNext(
                    CheckoutAction.NavigateToPayment(
                        result.paymentUrl!!,
                        result.qrUrl,
                        result.bankInvoiceId,
                        result.onlineId
                    )
                )
            }
            is CartDetailsPresenter.Intent.OpenOrder -> loadOrder(intent.onlineId)
        }
    }

    private fun removeStopListItems(stopList: List<CartItem>) {
        cartDetailsInfoInteractor.removeStopListItems(stopList)
            .applySchedulers()
            .doOnSubscribe { eventSubject.onNext(CheckoutAction.ShowLoading(true)) }
            .doAfterTerminate { hideLoadingAfterStopList() }
            .subscribeBy(
                onError = ::ignoreError
            )
            .addTo(disposables)
    }

    /**
     * Maps the cart's address or table number to the address state, keeping the user's edits when
     * the same place comes back.
     */
    private fun resolveAddressState(
        cart: Cart
    ): DeliveryDetails.DeliveryAddress {
        val responseAddress = cart.address


        return when (cart.deliveryType) {
            Delivery.DeliveryType.DELIVERY -> {
                responseAddress?.let {
                    val contain = containsAddress(it)
                    val currentAddress = viewState?.address
                    // Addresses found in the saved list get isNew true. When the state already
                    // held an isNew address matching this one, its comment is kept.
                    if (contain) {
                        if (currentAddress is DeliveryDetails.DeliveryAddress.Selected && currentAddress.isNew && isSameAddress(
                                it, currentAddress.address
                            )
                        ) {
                            DeliveryDetails.DeliveryAddress.Selected(
                                it.copy(comment = currentAddress.address.comment),
                                true
                            )
                        } else {
                            DeliveryDetails.DeliveryAddress.Selected(it, true)
                        }
                    } else {
                        when (currentAddress) {
                            is DeliveryDetails.DeliveryAddress.Selected -> {
                                // For an address not in the list that is still on the same street
                                // and house, the user's entrance, floor, flat, intercom and
                                // comment are carried over. Example: a state on street S, house 3
                                // with flat 12 keeps flat 12 when the cart returns S, 3.
                                if (currentAddress.isNew) {
                                    DeliveryDetails.DeliveryAddress.Selected(it, false)
                                } else {
                                    if (currentAddress.address.street == it.street
                                        && currentAddress.address.house == it.house
                                    ) {
                                        DeliveryDetails.DeliveryAddress.Selected(
                                            it.copy(
                                                entrance = currentAddress.address.entrance,
                                                floor = currentAddress.address.floor,
                                                flat = currentAddress.address.flat,
                                                intercom = currentAddress.address.intercom,
                                                comment = currentAddress.address.comment
                                            ),
                                            false
                                        )
                                    } else {
                                        DeliveryDetails.DeliveryAddress.Selected(it, false)
                                    }
                                }
                            }
                            is DeliveryDetails.DeliveryAddress.Pickup -> DeliveryDetails.DeliveryAddress.Selected(
                                it,
                                false
                            )
                            DeliveryDetails.DeliveryAddress.NoAddress -> DeliveryDetails.DeliveryAddress.Selected(
                                it,
                                false
                            )
                            null -> DeliveryDetails.DeliveryAddress.Selected(it, false)
                        }
                    }
                }
                    ?: DeliveryDetails.DeliveryAddress.NoAddress
            }
            // Pickup uses the table number converted with toInt; no table number gives NoAddress.
            Delivery.DeliveryType.RESTAURANT, Delivery.DeliveryType.SELF ->
                cart.tableNumber?.let { DeliveryDetails.DeliveryAddress.Pickup(it.toInt()) }
                    ?: DeliveryDetails.DeliveryAddress.NoAddress
            Delivery.DeliveryType.SELF_CAR -> DeliveryDetails.DeliveryAddress.NoAddress
            Delivery.DeliveryType.UNDEFINED -> DeliveryDetails.DeliveryAddress.NoAddress
        }
    }

    private fun applyAddressEdit(intent: CartDetailsPresenter.Intent.ChangeAddress) {
        // Ignored unless an address is selected; each edit copies one field and keeps isNew.
        val selectedAddress = viewState?.address as? DeliveryDetails.DeliveryAddress.Selected ?: return
        val currentPaymentOption = selectedAddress.address
        val address = when (intent) {
            is CartDetailsPresenter.Intent.ChangeAddress.Comment -> currentPaymentOption.copy(
                comment = intent.value
            )
            is CartDetailsPresenter.Intent.ChangeAddress.Entrance -> currentPaymentOption.copy(
                entrance = intent.value
            )
            is CartDetailsPresenter.Intent.ChangeAddress.Flat -> currentPaymentOption.copy(
                flat = intent.value
            )
            is CartDetailsPresenter.Intent.ChangeAddress.Floor -> currentPaymentOption.copy(
                floor = intent.value
            )
            is CartDetailsPresenter.Intent.ChangeAddress.Intercom -> currentPaymentOption.copy(
                intercom = intent.value
            )
            is CartDetailsPresenter.Intent.ChangeAddress.IsRestaurant -> currentPaymentOption.copy(
                isRestaurant = intent.value
            )
        }

        setState(
            viewState
                ?.copy(
                    address = DeliveryDetails.DeliveryAddress.Selected(
                        address,
                        selectedAddress.isNew
                    )
                )
        )
    }

    /**
     * Example for DELIVERY: with isNew true and exactly one saved address, the map opens; with
     * isNew false, any saved address opens the dialog, and none opens the map.
     */
    private fun emitOrderTypeState(orderType: Delivery.DeliveryType) {
        when (orderType) {
            Delivery.DeliveryType.DELIVERY ->
                if (viewState?.address.let { it as? DeliveryDetails.DeliveryAddress.Selected }?.isNew == true) {
                    if (addresses.size > 1) {
                        eventSubject.onNext(CheckoutAction.ShowChangeDeliveryTypeDialog(orderType))
                    } else {
                        eventSubject.onNext(CheckoutAction.ShowMap(orderType))
                    }
                } else {
                    if (addresses.isNotEmpty()) {
                        eventSubject.onNext(CheckoutAction.ShowChangeDeliveryTypeDialog(orderType))
                    } else {
                        eventSubject.onNext(CheckoutAction.ShowMap(orderType))
                    }
                }
            Delivery.DeliveryType.RESTAURANT, Delivery.DeliveryType.SELF ->
                eventSubject.onNext(CheckoutAction.ShowChangeDeliveryTypeDialog(orderType))
            Delivery.DeliveryType.SELF_CAR, Delivery.DeliveryType.UNDEFINED ->
                eventSubject.onNext(CheckoutAction.ShowMap(orderType))
        }
    }

    private fun emitStateDiff(
        oldValue: DeliveryDetails?,
        newValue: DeliveryDetails?
    ) {
        // StateDiffer returns the actions for the changed fields, and each is emitted in the order
        // given.
        stateDiffer.diff(
            oldValue,
            newValue
        ).forEach { eventSubject.onNext(it) }
    }

    /**
     * Receives the availability answer for selectPaymentType; neither a result nor an error
     * changes anything here.
     */
    class BooleanObserver : Observer2<Boolean>() {
        override fun onSuccess(t: Boolean) = onResult(t)
        override fun onError(e: Throwable) {}
        fun onResult(isAvailable: Boolean) {}
    }
}
