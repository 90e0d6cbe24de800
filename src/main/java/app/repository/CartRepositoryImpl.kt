/*
 * Keeps the shopping cart in step between a remote cart service and a local store, exposing it as
 * Rx streams. Most operations call the remote source with the cached cart token and clean the
 * response through mapCart, which sends unavailable items to the error stream. publishCart then
 * saves the cart, emits it with an emptiness flag, signals an order update when the server
 * timestamp changed, and starts trimming of over-limit items. Failures pass through onErrorCart,
 * and the checkout paths also emit stop-list state. forceReplace is set when a checkout response
 * arrives and is consumed by the next payOrder.
 */
package app.repository

import android.content.Context
import app.catalog.mapper.CatalogMapper
import app.repository2.CartRepository
import payment.CachePaymentType
import payment.OnlineInfo
import dto.CartDto
import errors.ThrowableMapper
import exception.CartException
import failure.CartError
import failure.ErrorWithItems
import failure.StopListException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import mapping.CartMapper
import app.mapping.RouteStateMapper
import mapping.AddressMapper
import mapping.GiftsMapper
import model.Address
import model.Cart
import model.OrderResult as CartDeliveryResult
import model.CartItem
import model.CartItemRequest
import model.CartResult
import delivery.Delivery
import model.Order2
import model.PaymentType
import model.CartState
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import stream.ValueStream
import model.StopListStrategy
import remote.CartRemoteDataSource
import app.data.request.CartUpdateRequest
import app.data.request.DeliveryRequest
import app.data.request.ItemRequest
import app.data.request.OrderPaymentRequest
import app.data.request.OrderRequest
import response.CartWithDelivery
import response.OrderResult
import ru.obterel.android.data.cache.AppCache
import storage.LocalCartDataSource

class CartRepositoryImpl(
    private val local: LocalCartDataSource,
    private val mapper: CartMapper,
    private val catalogEntityMapper: CatalogMapper,
    private val geoMapper: AddressMapper,
    private val giftsMapper: GiftsMapper,
    private val cache: AppCache,
    private val applicationContext: Context,
    private val cartRemoteDataSource: CartRemoteDataSource,
    private val stopListSubjectModelMapper: RouteStateMapper
) : CartRepository {

    /**
     * Set to canReplace when a checkout response is mapped, handed to mapper.mapOrder in payOrder,
     * and reset to false after that payment succeeds, so one payment after such a checkout carries
     * the value.
     */
    private var forceReplace = false

    /**
     * Written only through setEnabled, which checkout calls with true each time a delivery
     * response is mapped.
     */
    private var enabled = true

    /**
     * The local source's own subject, so carts emitted here and by the local source share one
     * stream, and observeCartStream returns it as is.
     */
    private val cartSubject = local.cartSubject

    /**
     * A BehaviorSubject, so a new subscriber at once gets the latest emptiness flag written by
     * publishCart.
     */
    private val isEmptySubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create()
    }

    /**
     * A PublishSubject, so a subscriber only sees stop-list states emitted after it subscribed;
     * observeOrderStream hands it out.
     */
    private val stopListSubject: PublishSubject<CartState> by lazy {
        PublishSubject.create()
    }

    /**
     * Emits Unit from publishCart when the incoming cart's updatedAt differs from the stored one;
     * observeOrderUpdates exposes it.
     */
    private val completionSubject: PublishSubject<Unit> by lazy {
        PublishSubject.create()
    }

    /**
     * Updated together with the local store by saveCart; reads in this class go through
     * getCurrentCart instead.
     */
    private var currentCart: Cart? = null

    // Unavailable items are reported through the error stream and dropped from the returned model.
    private fun mapCart(cart: CartDto): Cart =
        mapper.mapCart(cart).let { cartDataModel ->
            if (!cartDataModel?.stopList.isNullOrEmpty()) {
                // The error is emitted before the cleaned copy is returned, so observeErrors
                // subscribers learn of the items even though every published cart has stopList
                // null.
                local.errorSubject.onNext(
                    CartError.Items(
                        cartDataModel!!.stopList!!
                    )
                )
            }
            // If the mapper returns null, the !! throws inside the calling map operator and the
            // Single fails with that exception.
            cartDataModel!!.copy(stopList = null)
        }

    /**
     * Pairs the cleaned cart with the response's separate item list, which callers treat as the
     * stop list.
     */
    private fun mapCartEntity(entity: CartWithDelivery) =
        CartResult(mapCart(entity.cart), mapper.mapItemsList(entity.items))

    /**
     * The catalog is optional: when present it is turned into categories, with missing tags passed
     * as an empty list; otherwise the result carries null.
     */
    private fun mapOrderResult(entity: OrderResult) = CartDeliveryResult(
        mapCart(entity.cart),
        mapper.mapItemsList(entity.stopList),
        entity.catalog?.let { page ->
            catalogEntityMapper.mapCategories(page.productInfos, page.items, page.tags ?: emptyList())
        }
    )

    /**
     * Reads the local store rather than the currentCart field, so a cart saved by local.addItem is
     * seen as well.
     */
    private fun getCurrentCart(): Cart? = local.getCart()

    /**
     * Text labels for the stop-list strategy sent to the server; the when covers all three values,
     * so it needs no else branch.
     */
    private fun StopListStrategy.toLabel(): String = when (this) {
        StopListStrategy.FAIL -> "fail"
        StopListStrategy.CHECK -> "check"
        StopListStrategy.REMOVE -> "remove"
    }

    override fun addCartItem(newCartItem: CartItem, comments: List<Int>): Single<Cart> {
        // local.addItem receives onErrorCart and a lambda doing the remote add; the token is read
        // when the lambda runs, the comment field is null and the integer list goes as listTag.
        return local.addItem(newCartItem, ::onErrorCart) {
            val token = cache.getCartToken()
            cartRemoteDataSource.addItem(
                cartToken = token,
                item = CartUpdateRequest(
                    orderItem = newCartItem.id,
                    comment = null,
                    quantity = newCartItem.quantity,
                    modifiers = newCartItem.modifiers.map {
                        CartUpdateRequest.Modifier(it.id, it.amount, it.groupId)
                    },
                    fastMeal = null,
                    listTag = comments
                )
            ).map(::mapCart)
        }
    }

    override fun loadOrder(id: Int): Single<Cart> {
        return cartRemoteDataSource.loadOrder(id).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun cancelOrder(id: Int): Single<Cart> {
        return cartRemoteDataSource.cancelOrder(id).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun removeCartItems(
        cartItems: List<CartItem>,
        isRemoveAllItems: Boolean
    ): Single<Cart> {
        // Each item becomes one entry: with isRemoveAllItems the quantity is 0, otherwise it is
        // the smaller of maxQuantity and quantity, e.g. quantity 5 with maxQuantity 3 gives 3, and
        // with maxQuantity null it gives 0.
        val body = cartItems.asSequence()
            .map {
                when (isRemoveAllItems) {
                    true -> {
                        ItemRequest.Entry(id = it.id, quantity = 0.0, modifiers = emptyList())
                    }
                    false -> {
                        ItemRequest.Entry(
                            id = it.id,
                            quantity = kotlin.math.min(it.maxQuantity ?: 0.0, it.quantity),
                            modifiers = mapper.mapModifiers(it.modifiers)
                        )
                    }
                }
            }.toList()

        // On success the requested items are emitted as stop-list state, flagged with whether the
        // returned cart is empty, before the cart itself is published.
        return cartRemoteDataSource.removeItems(cartUpdateRequestDtoList = body,
            isAysnc = false,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishStopList(cartModel.items.isEmpty(), cartItems)
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun repeatOrder(
        toReplace: Boolean,
        orderId: String?,
        owner: String?,
        stopListStrategy: StopListStrategy
    ): Single<CartResult> {
        // Stop-list state goes out before the cart, as in removeCartItems, and only when the
        // server returned a non-empty item list.
        return cartRemoteDataSource.checkout(
            toReplace,
            orderId,
            owner,
            stopListStrategy.toLabel(),
            cache.getCartToken()
        ).map(::mapCartEntity)
            .doOnSuccess { model ->
                publishStopList(model.cart.items.isEmpty(), model.stopList)
                publishCart(model.cart)
            }
            .doOnError(::onErrorCart)
    }

    /**
     * A CartException carrying a cart makes that cart the stored one and re-emits it. A
     * StopListException resets the order keeping delivery and promo, then clears the local cart;
     * both subscriptions are fire-and-forget, and a failing reset comes back here through
     * resetOrder's own error handler.
     */
    private fun onErrorCart(th: Throwable) {
        if (th is CartException) {
            th.cart?.let {
                saveCart(mapCart(it))
                // saveCart has just stored a non-null mapped cart, which the !! expects to read
                // back from the local store.
                cartSubject.onNext(getCurrentCart()!!)
            }
        }
        if (th is StopListException) {
            resetOrder(true, true)
                .doOnSuccess {
                    clearCart().subscribe()
                }
                .subscribe()
        }
    }

    override fun resetOrder(saveDelivery: Boolean, savePromo: Boolean): Single<Cart> {
        return cartRemoteDataSource.resetOrder(
            saveDelivery = saveDelivery,
            savePromo = savePromo,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    /**
     * The timestamp check must run before saveCart overwrites the stored cart: stored updatedAt A
     * and new B emits on completionSubject, while a null on either side or isCheckChangeTime false
     * emits nothing.
     */
    private fun publishCart(cart: Cart?, isCheckChangeTime: Boolean = true) {
        val currentCart = getCurrentCart()
        if (isCheckChangeTime && currentCart?.updatedAt != null && cart?.updatedAt != null && currentCart.updatedAt != cart.updatedAt) {
            completionSubject.onNext(Unit)
        }
        saveCart(cart)
        cartSubject.onNext(getCurrentCart()!!)
        isEmptySubject.onNext(getCurrentCart()!!.items.isEmpty())
        // Items whose quantity exceeds the available amount are trimmed to that amount.
        val exceededItems = cart?.items?.filter { item ->
            item.maxQuantity.let { it != null && item.quantity > it }
        }
        // Over-limit items are sent through removeCartItems, which requests min(maxQuantity,
        // quantity), e.g. 4 with a limit of 2 becomes 2. Its success calls publishCart again, and
        // once every quantity is within its limit the filter is empty and no further request is
        // made. The work runs on the io scheduler and its result is not kept.
        if (!exceededItems.isNullOrEmpty()) {
            removeCartItems(cartItems = exceededItems,
                isRemoveAllItems = false
            )
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    override fun observeCartStream(): ValueStream<Cart> {
        return cartSubject
    }

    override fun addAdditionalProducts(additional: Map<Int, Int>): Single<Cart> {
        return cartRemoteDataSource.addAdditionalProducts(
            additionalProductMap = additional,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess {
                publishCart(it)
            }
            .doOnError(::onErrorCart)
    }

    override fun observeOrderUpdates(): Observable<Unit> = completionSubject

    /**
     * Null or empty lists emit nothing, so stop-list subscribers only hear about actual
     * unavailable items.
     */
    private fun publishStopList(cartIsEmpty: Boolean, stopList: List<CartItem>?) {
        if (!stopList.isNullOrEmpty()) {
            stopListSubject.onNext(
                stopListSubjectModelMapper.map(stopList, cartIsEmpty)
            )
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun applyCompensations(
        compensations: List<Int>
    ): Single<Cart> {
        return cartRemoteDataSource.applyCompensations(
            compensations = compensations,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess {
                publishCart(it)
            }
            .doOnError(::onErrorCart)
    }

    /**
     * Keeps the local store and the currentCart field holding the same value; null is passed
     * through to both.
     */
    private fun saveCart(value: Cart?) {
        local.saveCart(value)
        currentCart = value
    }

    override fun observeErrors(): Observable<Throwable> {
        return local.errorSubject
    }

    override fun observeOrderStream(): ValueStream<CartState> {
        return stopListSubject
    }

    /**
     * With no pay type cached the Single fails with the mapped error; otherwise the mapping runs
     * only when subscribed.
     */
    override fun getOrderStatus(): Single<CachePaymentType> {
        val cartPayType = cache.getCartPayType()
        return if (cartPayType == null) {
            Single.error(ThrowableMapper.map(Throwable("Error")))
        } else {
            Single.fromCallable { mapper.mapPaymentTypeToDomain(cartPayType) }
        }
    }

    /**
     * Nothing happens until the Completable is subscribed; Cart.reset is applied to the stored
     * cart and the emitted value is read back from the local store.
     */
    override fun clearCart(): Completable {
        return Completable.fromAction {
            saveCart(Cart.reset(getCurrentCart()))
            cartSubject.onNext(getCurrentCart()!!)
        }
    }

    /**
     * isCheckChangeTime false means a scheduled checkout never signals completionSubject.
     * onErrorCart sees the raw exception first; then a CartException with a stop list becomes
     * ErrorWithItems with the mapped items, and other errors pass through unchanged.
     */
    override fun placeScheduledOrder(
        time: String?,
        stopListStrategy: StopListStrategy
    ): Single<CartDeliveryResult> {
        return cartRemoteDataSource.checkoutByTime(
            time = time,
            stopListStrategy = stopListStrategy.toLabel(),
            cartToken = cache.getCartToken()

        ).map(::mapOrderResult)
            .doOnSuccess {
                publishStopList(it.cart.items.isEmpty(), it.stopList)
                publishCart(it.cart, isCheckChangeTime = false)
            }
            .doOnError(::onErrorCart)
            .onErrorResumeNext { th ->
                if (th is CartException && th.stopList != null) {
                    return@onErrorResumeNext Single.error(
                        ErrorWithItems(
                            th.message,
                            mapper.mapItemsList(th.stopList)!!
                        )
                    )
                } else {
                    return@onErrorResumeNext Single.error(th)
                }
            }
    }

    /**
     * Unlike the other remote calls, this one passes no cart token.
     */
    override fun setOrderParams(
        info: Address.OrderParams
    ): Single<Cart> {
        return cartRemoteDataSource.updateDeliveryInfo(
            orderParams = geoMapper.mapDeliveryInfo(info)
        ).map(::mapCart)
            .doOnSuccess {
                publishCart(it)
            }
            .doOnError(::onErrorCart)
    }

    override fun checkout(
        cityId: Int?,
        deliveryType: Delivery.DeliveryType,
        address: Address?,
        departmentId: Int?,
        canReplace: Boolean,
        stopListStrategy: StopListStrategy
    ): Single<CartDeliveryResult> {
        // Every delivery type not listed, handled by the else branch, is sent as self_car; the
        // same string is cached after success.
        val deliveryTypeString = when (deliveryType) {
            Delivery.DeliveryType.DELIVERY -> "delivery"
            Delivery.DeliveryType.SELF -> "self"
            Delivery.DeliveryType.RESTAURANT -> "hall"
            else -> "self_car"
        }
        return cartRemoteDataSource.setDeliveryMethod(
            deliveryRequest = DeliveryRequest(
                cityId = cityId,
                deliveryTypeStatic = deliveryTypeString,
                address = geoMapper.mapAddress(address),
                department = departmentId,
                stopListStrategy = stopListStrategy.toLabel()
            ),
            cartToken = cache.getCartToken(),
            mapWidth = cache.getScreenWidth()
        ).map { entity ->
            forceReplace = canReplace
            setEnabled(true)
            mapOrderResult(entity)
        }
            .doOnSuccess {
                publishStopList(it.cart.items.isEmpty(), it.stopList)
                publishCart(it.cart)
                // After publishing, the cached cart address is cleared, the city id is cached only
                // when the cart has one, and the delivery type string is stored.
                cache.setCartAddress(null)
                it.cart.cityId?.let { id -> cache.setCityId(id) }
                cache.setDeliveryType(deliveryTypeString)
            }
            .doOnError(::onErrorCart)
            .onErrorResumeNext { th ->
                if (th is CartException && th.stopList != null) {
                    return@onErrorResumeNext Single.error(
                        ErrorWithItems(
                            th.message,
                            mapper.mapItemsList(th.stopList)!!
                        )
                    )
                } else {
                    return@onErrorResumeNext Single.error(th)
                }
            }
    }

    /**
     * Only goes to the network when no cart is stored locally; otherwise the stored cart is
     * returned without a request.
     */
    override fun refreshOrder(): Single<Cart> {
        return if (getCurrentCart() == null) refreshCart(needUpdate = null) else Single.just(
            getCurrentCart()!!
        )
    }

    /**
     * A null needUpdate is passed through unchanged as reloadCartForce.
     */
    override fun refreshCart(
        needUpdate: Boolean?
    ): Single<Cart> {
        return cartRemoteDataSource.refreshCart(
            reloadCartForce = needUpdate,
            cartToken = cache.getCartToken()
        )
            .map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun selectItem(id: Int): Single<Cart> {
        return cartRemoteDataSource.selectItem(
            cartItemId = id,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    /**
     * Errors do not go through onErrorCart here: a CartException only stores its mapped cart, or
     * null, without emitting. An unsuccessful result that carries a cart is published instead.
     * mapOrder gets the forceReplace set by checkout, and doAfterSuccess clears it after the
     * subscriber has the order.
     */
    override fun payOrder(
        comment: String?,
        type: PaymentType.Kind,
        change: Int,
        onlinePaymentInfo: OnlineInfo?,
        email: String?
    ): Single<Order2> {
        return cartRemoteDataSource.createOrder(
            cartToken = cache.getCartToken(),
            order = OrderRequest(
                comment = OrderRequest.Comment(comment),
                paymentType = OrderPaymentRequest(
                    type.code,
                    change = change,
                    paymentInfo = onlinePaymentInfo?.let { paymentInfo ->
                        OrderPaymentRequest.Entry(
                            type = paymentInfo.paymentSystem.code,
                            costMultiplier = paymentInfo.costMultiplier,
                            card = paymentInfo.card,
                            payUrl = paymentInfo.payUrl,
                            method = paymentInfo.method
                        )
                    },
                    isPrecalculated = true
                ),
                email = OrderRequest.Email(
                    email = email
                )
            )
        ).doOnSuccess {
            if (!it.isSuccess) {
                it.cart?.let { cart ->
                    publishCart(mapCart(cart))
                }
            }
        }
            .doOnError {
                if (it is CartException) {
                    saveCart(it.cart?.let { cart -> mapCart(cart) })
                }
            }
            .map { mapper.mapOrder(it, forceReplace) }
            .doAfterSuccess { forceReplace = false }
    }

    /**
     * Stores the chosen pay type in the cache for getOrderStatus to read back, and succeeds with
     * true whenever the write does not throw.
     */
    override fun isPaymentTypeAvailable(type: CachePaymentType): Single<Boolean> {
        return Single.fromCallable {
            cache.setCartPayType(
                mapper.mapPaymentTypeToEntity(
                    type
                )
            )
            true
        }
    }

    /**
     * Both arguments may be null and are passed to the remote call as they are.
     */
    override fun applyBonuses(bonuses: Int?, paidAllBonus: Boolean?): Single<Cart> {
        return cartRemoteDataSource.applyBonuses(
            bonus = bonuses,
            payFullBonus = paidAllBonus,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun applyPromoCode(code: String): Single<Cart> {
        return cartRemoteDataSource.applyPromoCode(
            promoCode = code,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun addGifts(gifts: List<CartItemRequest>): Single<Cart> {
        return cartRemoteDataSource.addGifts(
            giftsRequest = giftsMapper.map(gifts),
            cartToken = cache.getCartToken()
        )
            .map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }

    override fun selectCity(id: Int): Single<Cart> {
        return cartRemoteDataSource.selectCity(
            cityId = id,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
                // The city id is cached only after the returned cart has been published.
                cache.setCityId(id)
            }
            .doOnError(::onErrorCart)
    }

    /**
     * Removes by id, with no quantities and no stop-list emission, unlike removeCartItems.
     */
    override fun removeItems(ids: List<Int>): Single<Cart> {
        return cartRemoteDataSource.removeItemsByIds(
            itemIds = ids,
            cartToken = cache.getCartToken()
        ).map(::mapCart)
            .doOnSuccess { cartModel ->
                publishCart(cartModel)
            }
            .doOnError(::onErrorCart)
    }
}
