/*
 * Loads checkout data and runs cart and order actions by wrapping injected use cases in RxJava
 * streams tied to one execution scheduler. getFirstData combines five sources: the last cart with
 * its delivery types, the cached payment choice, the local user, the addresses and the settings.
 * FirstDataCombiner then matches the cached payment and card against the fresh cart and user. The
 * remaining methods each forward one action to one use case. Failures in delivery types or in the
 * cached payment become empty results, while errors from the other sources propagate.
 */
package checkout2

import account.GetSettingsUseCase
import account.GetUserAddressesUseCase
import account.UpdateUserUseCase
import bank.SbpMember
import cart.ClearCartUseCase
import cart.GetAvailableDeliveryTypesUseCase
import cart.GetLastObtainedCartUseCase
import cart.ObtainCartUseCase
import app.cart2.ApplyDeliveryAddress
import app.cart2.GetCacheUseCase
import app.cart2.PlaceScheduledOrder
import app.cart2.RemoveCartItems
import app.cart2.UpdateCartDetailsUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import model.Address
import model.Cart
import model.CartItem
import model.Delivery
import model.OrderResult
import model.PaymentType
import model.StopListStrategy
import model.User
import payment.CachePaymentType
import payment.OnlineInfo
import sbp.GetSbpMembersUseCase
import settings.AppSettings
import app.domain.usecase.GetUserFromLocalUseCase

class CheckoutInteractor(
    private val executionScheduler: Scheduler,
    private val createOrderUseCase: UpdateCartDetailsUseCase,
    private val getCachePaymentTypeOnlyUseCase: GetCacheUseCase,
    private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
    private val getUserFromLocalUseCase: GetUserFromLocalUseCase,
    private val getUserAddressesUseCase: GetUserAddressesUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val setTimeUseCase: PlaceScheduledOrder,
    private val updateDeliveryInfo: ApplyDeliveryAddress,
    private val removeStopListItemsUseCase: RemoveCartItems,
    private val clearCartUseCase: ClearCartUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val getAvailableDeliveryTypesUseCase: GetAvailableDeliveryTypesUseCase,
    private val getSbpMembersUseCase: GetSbpMembersUseCase,
) {
    /**
     * Errors become an empty list, so a failed delivery-types request never fails getFirstData.
     * This uses observeOn rather than subscribeOn, so only downstream operators move to the
     * execution scheduler and the request itself is not moved.
     */
    fun getAvailableDeliveryTypes(): Single<List<Delivery>> =
        getAvailableDeliveryTypesUseCase
            .getDeliveryTypes().onErrorReturn { emptyList() }
            .observeOn(executionScheduler)

    fun getFirstData(): Single<FirstDataResponse> {
        // Delivery types are requested only after the last cart emits, so the pair is built in
        // sequence, and an error from the cart skips the delivery request.
        val cartWithDeliveryTypes = getLastObtainedCartUseCase.execute()
            .flatMap { cart ->
                getAvailableDeliveryTypes().map { deliveryTypes -> cart to deliveryTypes }
            }

        // Any error while reading the cache maps to Empty, so an absent or unreadable cache just
        // means no preselected payment instead of a failed load.
        val cachePaymentTypeObs: Single<CachePaymentTypeResponse> =
            getCachePaymentTypeOnlyUseCase.execute(null)
                .map(CachePaymentTypeMapper)
                .onErrorReturn { CachePaymentTypeResponse.Empty }

        // zip emits once, after every source has emitted one item. An error from the cart, user,
        // addresses or settings source fails the whole result, and RxJava disposes the other
        // sources.
        return Single.zip(
            cartWithDeliveryTypes,
            cachePaymentTypeObs,
            getUserFromLocalUseCase.execute(null),
            getUserAddressesUseCase.execute(null, null),
            getSettingsUseCase.execute(),
            FirstDataCombiner,
        ).subscribeOn(executionScheduler)
    }

    fun removeStopListItems(stopList: List<CartItem>): Single<Cart> =
        removeStopListItemsUseCase.execute(
            RemoveCartItems.Params(
                cartItems = stopList,
                needRestoreItems = false,
            ),
        ).subscribeOn(executionScheduler)

    /**
     * Passing a null delivery time with StopListStrategy.REMOVE clears any scheduled time through
     * the same use case that sets one.
     */
    fun resetTime(): Single<OrderResult> =
        setTimeUseCase.execute(PlaceScheduledOrder.Params(deliveryTime = null, stopListStrategy = StopListStrategy.REMOVE)).subscribeOn(executionScheduler)

    /**
     * mergeArray subscribes to both at once and completes only when both complete; an error from
     * either fails the result. fromSingle drops the emitted cart and keeps only success or
     * failure.
     */
    fun resetUserAndCart(): Completable = Completable.mergeArray(
        updateUserUseCase.execute(),
        Completable.fromSingle(obtainCartUseCase.execute()),
    ).subscribeOn(executionScheduler)

    fun updateDeliveryInfo(geoInfo: Address.OrderParams): Single<Cart> =
        updateDeliveryInfo.execute(geoInfo).subscribeOn(executionScheduler)

    /**
     * Unlike its neighbours, this adds no subscribeOn, so it runs on the subscriber's thread
     * unless the use case moves it.
     */
    fun getCart() = obtainCartUseCase.execute()

    fun clearCart() = clearCartUseCase.execute().subscribeOn(executionScheduler)

    /**
     * change is a non-null Int here, but it is restored as nullable in
     * FirstDataResponse.currentChange, so callers must choose a value when nothing was cached.
     */
    fun createOrder(
        comment: String?,
        type: PaymentType.PaymentTypeKind,
        change: Int,
        onlineInfo: OnlineInfo?,
        email: String?,
    ) = createOrderUseCase
        .execute(UpdateCartDetailsUseCase.UpdateCartDetailsParams(
            comment = comment,
            type = type,
            change = change,
            onlineInfo = onlineInfo,
            email = email,
        ))
        .subscribeOn(executionScheduler)

    /**
     * subscribeOn sits before map, but the map runs on whichever thread the source emits on. The
     * first bank whose packageName matches exactly wins, and an empty or non-matching list gives
     * Failure.
     */
    fun findSbpBank(bankPackageName: String) = getSbpMembersUseCase
        .execute(null)
        .subscribeOn(executionScheduler)
        .map { banks ->
            banks.firstOrNull {
                it.packageName == bankPackageName
            }?.let { BankLookupResult.Success(it) } ?: BankLookupResult.Failure
        }

    sealed interface BankLookupResult {
        data class Success(val model: SbpMember) : BankLookupResult
        data object Failure : BankLookupResult
    }

    sealed interface CachePaymentTypeResponse {
        data object Empty : CachePaymentTypeResponse
        data class Success(val cachePaymentType: CachePaymentType) : CachePaymentTypeResponse
    }

    data class FirstDataResponse(
        val user: User,
        val deliveryTypes: List<Delivery>,
        val cart: Cart,
        val selectedPaymentType: PaymentType?,
        val selectedCard: User.UserCard?,
        val userAddresses: List<Address>,
        val appSettings: AppSettings,
        val currentChange: Int?,
    )

    private object CachePaymentTypeMapper : Function<CachePaymentType, CachePaymentTypeResponse> {
        override fun apply(cachePaymentType: CachePaymentType): CachePaymentTypeResponse =
            CachePaymentTypeResponse.Success(cachePaymentType)
    }

    // Restores the previously cached payment type, card and change against the current cart and user.
    private object FirstDataCombiner : Function5<
        Pair<Cart, List<Delivery>>,
        CachePaymentTypeResponse,
        User,
        List<Address>,
        AppSettings,
        FirstDataResponse,
    > {
        override fun apply(
            cartWithDeliveryTypesResponse: Pair<Cart, List<Delivery>>,
            cachePaymentTypeResponse: CachePaymentTypeResponse,
            user: User, userAddresses: List<Address>,
            appSettings: AppSettings,
        ): FirstDataResponse {
            val (cart, deliveryTypes) = cartWithDeliveryTypesResponse
            // CachePaymentTypeResponse has only Empty and Success, so the cast in the non-empty
            // branch cannot fail.
            val isEmptyCachePayment = cachePaymentTypeResponse is CachePaymentTypeResponse.Empty

            val type: PaymentType?
            val userCard: User.UserCard?
            val currentChange: Int?

            if (!isEmptyCachePayment) {
                val cachePaymentType = (cachePaymentTypeResponse as CachePaymentTypeResponse.Success).cachePaymentType
                // For example, a cached kind with id 5 is restored only if the cart still offers a
                // payment type with that same kind and id 5. Otherwise type is null, even though
                // the card and change are still restored below.
                type = cart.paymentTypes.firstOrNull {
                    it.kind == cachePaymentType.kind && it.id == cachePaymentType.paymentTypeId
                }
                // The card is looked up by id among the user's current cards. A card that has
                // since been removed yields null, as does a cache entry with no card.
                userCard = cachePaymentType.card?.let { card ->
                    user.cards.firstOrNull {
                        it.id == card.id
                    }
                }
                // The change is copied as is, without checking whether the payment type was found.
                currentChange = cachePaymentType.change
            } else {
                type = null
                userCard = null
                currentChange = null
            }

            return FirstDataResponse(
                user = user,
                deliveryTypes = deliveryTypes,
                cart = cart,
                selectedPaymentType = type,
                selectedCard = userCard,
                userAddresses = userAddresses,
                appSettings = appSettings,
                currentChange = currentChange,
            )
        }
    }
}
