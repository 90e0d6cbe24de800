/*
 * Drives a current-order screen by loading settings, the order and the user's Brivo number, then
 * rendering them and following the courier route. On first attach it starts the three requests.
 * The order comes first as a one-shot fetch and then as live updates from ordersSubject. Every
 * order, from either source, goes through applyOrderFor. That method renders the items and then
 * either finishes the screen for a completed order or acts on the order's current status. Mutable
 * fields (order, orderId, lastStatus, route cursor and last point) are shared across these
 * callbacks. Route and cafe loading only run after enableRouteUpdates has been called.
 */
package ru.obterel.android.feature.order.current

import analytics.events.AnalyticsEvent
import analytics.events.ConfigurableReporter
import delivery.Delivery
import settings.AppSettings
import app.cart2.ReplaceOrderItems
import courier.CourierRouteUseCase
import model.CartResult
import model.Restaurant
import entity.CourierRoute
import domain.DeliveryGroup
import model.Order
import model.OrderItem
import model.PaymentType.Kind as PaymentTypeKind
import entity.RoutePath
import model.StopListStrategy
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.AdditionalMapper
import app.mapper.OrderProductMapper
import moxy.InjectViewState
import order.GetOrderOrCurrentUseCase
import orderupdates.OrderSubject
import orderupdates.SendSelfCarArrivedUseCase

import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.OrderProductModel
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2
import rx.applySchedulers
import usecase.GetSettingsUseCase
import status.OrderStatuses.OrderStatusKind
import uimodel.SettingsState
import feature.ui.NewUpdateHomeDialog
import usecase.GetRestaurantListUseCase
import usecase.GetUserBrivoNoUseCase
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@InjectViewState
class OrderPresenter(
    private val analyticsUtility: ConfigurableReporter,
    private val appCache: AppCache,
    private val currentOrderInteractor: GetOrderOrCurrentUseCase,
    private val courierRouteUseCase: CourierRouteUseCase,
    private val getDepartmentsInfoUseCase: GetRestaurantListUseCase,
    private val sendSelfCarArrivedUseCase: SendSelfCarArrivedUseCase,
    private val productMapper: OrderProductMapper,
    private val additionalMapper: AdditionalMapper,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val repeatUseCase: ReplaceOrderItems,
    private val ordersSubject: OrderSubject,
    private val getUserBrivoNoUseCase: GetUserBrivoNoUseCase,
) : BasePresenter<OrderRemakeView>() {

    /**
     * Stays null until setOrderId gets a real id or an order arrives; a null value is passed as is
     * to getOrder.
     */
    private var orderId: Int? = null
    /**
     * Set by handleOrderStatus; loadCourierRoute refuses to run unless this is the courier status.
     */
    private var lastStatus: Order.Status? = null

    /**
     * Latest order received; getOrderCode, repeatOrder and loadDepartmentsInfo dereference it with
     * !!, so they must only be called after an order has arrived.
     */
    private var order: Order? = null

    private var routeDisposable: Disposable? = null
    /**
     * Live order-update subscription, kept so a completed order can stop further updates before
     * the presenter is destroyed.
     */
    private var orderDisposable: Disposable? = null
    /**
     * Non-null only while the Brivo number request is running, so that applyOrderFor can cancel it
     * when the order completes.
     */
    private var brivoNoDisposable: Disposable? = null

    /**
     * Both loadCourierRoute and loadDepartmentsInfo return early until enableRouteUpdates sets
     * this.
     */
    private var routeUpdatesEnabled = false
    /**
     * Route request cursor, set to one past the last trail timestamp of each drawn response, so a
     * trail ending at 1000 makes the next request use 1001.
     */
    private var routeCursor: Long = 0L
    /**
     * Last trail point already drawn, used to join the next drawn segment to the previous one.
     */
    private var lastRoutePoint: CourierRoute.Point? = null
    private var pushNotificationsEnabled = false

    /**
     * Set only by the sentinel id in setOrderId; while true, applySettings asks for push
     * permission.
     */
    private var settingsPromptPending = false


    fun loadBrivoNo() {
        // On success the year is shown and the row revealed, on error the row is hidden, and
        // doFinally clears the handle after success, error or disposal.
        getUserBrivoNoUseCase.execute()
            .applySchedulers()
            .doOnSubscribe {
                brivoNoDisposable = it
            }
            .doOnSuccess { userBrivoNo ->
                viewState.showBrivoNo(userBrivoNo.year)
                viewState.setBrivoNoVisible(true)
            }
            .doOnError {
                viewState.setBrivoNoVisible(false)
            }
            .doFinally {
                brivoNoDisposable = null
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun loadOrder(orderId: Int) {
        // Every update for this id is passed to applyOrderFor; the disposable goes into
        // compositeDisposable for teardown and into orderDisposable for an early stop.
        ordersSubject.subscribe(object : Observer<Order> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
                orderDisposable = d
            }

            override fun onNext(t: Order) = applyOrderFor(t)

            // Errors and completion of the update stream are ignored, so the screen keeps the last
            // order it showed.
            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

        }, orderId)
    }

    fun setPushNotificationsEnabled(enabled: Boolean) {
        pushNotificationsEnabled = enabled
    }

    fun showCourierInfo() {
        // Does nothing unless both an order and its courier are present.
        order?.let { order ->
            order.courier?.let {
                viewState.showCourierDetails(it, order.amount.toDouble())
            }
        }
    }

    private fun showOrderAmount() {
        order?.let { order ->
            if (order.paymentType != null && PaymentTypeKind.isOnline(order.paymentType!!)) {
                val orderNumber: Int = order.id
                // For example an amount of 500 with a discount of 50 shows 450.
                val amount: Float = (order.amount - order.discount).toFloat()
                // A missing payment details label is shown as an empty string.
                val paymentDetailsLabel: String = order.paymentDetails?.label ?: ""
                viewState.showPayment(orderNumber, amount, paymentDetailsLabel, true)
            }
        }
    }

    fun scheduleRatingPrompt(completedTime: Date?) {
        completedTime ?: return
        val showNotificationDay = appCache.getShowNotificationDay()
        // The first call only stores a date 30 days after completion. Later calls show the prompt
        // once a completion time falls after that stored day and the cache still allows it. The
        // prompt is then disabled, so it appears at most once. For example, a completion on day 0
        // stores day 30, and an order completed on day 31 triggers the prompt.
        if (showNotificationDay == null) {
            val notificationTime = Calendar.getInstance().apply {
                time = completedTime
                add(Calendar.DAY_OF_MONTH, 30)
            }
            appCache.setShowNotificationDay(notificationTime.time)
        } else if (completedTime.after(showNotificationDay) && appCache.isPossibleShowNotification()) {
            viewState.showRatingPrompt()
            appCache.disablePossibleShowNotification()
        }
    }

    fun setOrderId(orderId: Int, enabledPushNotification: Boolean) {
        // -12345678 means the current order id is kept as is
        if (orderId == -12345678) {
            // With the sentinel, the stored orderId is left untouched, so the order is fetched
            // using whatever id was set earlier, or null.
            settingsPromptPending = true
        } else {
            this.orderId = orderId
        }
        setPushNotificationsEnabled(enabledPushNotification)
    }

    /**
     * setOrderId must run before the first attach, or the order is requested with a null id; the
     * three loads run independently.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSettings()
        loadCurrentOrder()
        loadBrivoNo()
    }

    private fun loadSettings() {
        getSettingsUseCase.execute(object : Observer2<AppSettings>() {
            override fun onSuccess(settings: AppSettings) = applySettings(settings)

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
            }
        }, null)
    }

    fun applySettings(settings: AppSettings) {
        // Enabled notifications take precedence over the rate banner. While a prompt is pending,
        // every settings load in this state requests permission and logs the screen transition.
        val state: SettingsState = when {
            appCache.isNotificationEnabled() -> {
                if (settingsPromptPending) {
                    viewState.requestPushPermission()
                    logScreenTransition()
                }
                SettingsState.ENABLED
            }
            appCache.shouldShowAppRate() -> {
                SettingsState.SHOW_RATE
            }
            else -> {
                SettingsState.NONE
            }
        }
        viewState.showSettingsBanner(state)
    }

    private fun logScreenTransition() {
        analyticsUtility.reportShowScreen(
            NewUpdateHomeDialog::class.java.canonicalName,
            OrderFragmentRemake::class.java.canonicalName
        )
    }

    fun loadCurrentOrder() {
        // The id is captured before the request so the error path can still subscribe to updates
        // for the id that was asked for.
        val requestedId = orderId
        currentOrderInteractor.getOrder(requestedId)
            .applySchedulers()
            .doOnSubscribe { viewState.showLoading(true) }
            .subscribeBy(
                onError = {
                    viewState.showLoading(false)
                    viewState.showError(it.message)
                    requestedId?.let { loadOrder(it) }
                },
                onSuccess = { order ->
                    applyOrderFor(order)
                    loadOrder(order.id)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Both the one-shot fetch and the live updates end here, so it must work when called
     * repeatedly with newer versions of the same order.
     */
    fun applyOrderFor(order: Order) {
        this.order = order
        orderId = order.id
        showOrderItems(order)

        if (order.isCompleted) {
            brivoNoDisposable?.dispose()
            brivoNoDisposable = null
            showOrderAmount()
            // After this no more subject emissions reach applyOrderFor, so the completed view
            // stays as the final state.
            disposeOrderSubscription()
            viewState.showCompleted()
            viewState.setBrivoNoVisible(false)
            // The rating prompt is scheduled only when push notifications were reported as
            // disabled.
            if (!pushNotificationsEnabled) {
                scheduleRatingPrompt(order.completedAt)
            }
        } else {
            handleOrderStatus(order)
        }
        viewState.showLoading(false)
    }

    fun handleOrderStatus(order: Order) {
        order.statuses?.let { statusList ->
            val knownStatuses = statusList.asReversed()
            // The list is searched from its end, so the last entry flagged isCurrent wins; with [A
            // current, B current], B becomes lastStatus.
            lastStatus = knownStatuses.firstOrNull { it.isCurrent }
            viewState.showOrderStatus(order)
            // Courier status loads the route. Staffed status shows the cafe location for
            // non-delivery orders. Every other status hides the courier block.
            when (lastStatus?.code) {
                OrderStatusKind.STATUS_COURIER.code -> loadCourierRoute()
                OrderStatusKind.STATUS_STAFFED.code -> {
                    if (order.deliveryType != Delivery.DeliveryType.DELIVERY) {
                        loadDepartmentsInfo()
                    } else {
                        viewState.setCourierVisible(false)
                    }
                }
                else -> viewState.setCourierVisible(false)
            }
        }
    }

    fun showOrderItems(order: Order) {
        this.order = order
        // Items with isHidden null count as visible. partition puts non-gifts first and gifts
        // second, matching the destructuring below.
        val items = order.items
            .filter { it.isHidden != true }
            .partition { !it.isGift }

        val (merchandise, gifts) = items

        showOrderHeader(order)
        viewState.showOrderItems(order, productMapper.toProducts(merchandise), appCache.shouldShowAppRate())
        viewState.showGifts(expandGifts(gifts))
        showAdditionalItems(order.deliveryGroups)
    }

    // each gift is listed once per unit of its quantity
    fun expandGifts(gifts: List<OrderItem>): List<OrderProductModel> {
        // Quantity is truncated by toInt, so 2.7 gives two copies and zero or negative gives none.
        val expanded = ArrayList<OrderItem>()
        gifts.forEach { gift ->
            repeat(gift.quantity.toInt()) {
                expanded.add(gift)
            }
        }
        return productMapper.toProducts(expanded)
    }

    fun showOrderHeader(order: Order) {
        // The bonus is passed as null whenever the bonus system is off.
        val orderBonus = if (appCache.isBonusSystemEnabled()) order.bonus else null
        viewState.showOrderHeader(order.number, orderBonus, order)
    }

    fun showAdditionalItems(items: List<DeliveryGroup>) {
        viewState.showAdditionalItems(additionalMapper.toComponents(items))
    }

    fun loadDepartmentsInfo() {
        if (!routeUpdatesEnabled) {
            return
        }

        // Picks the last restaurant that matches the order's department and has both coordinates;
        // with no match nothing is shown. A null cityId is sent as 0.
        getDepartmentsInfoUseCase.execute(object : Observer2<List<Restaurant>>() {
            override fun onSuccess(list: List<Restaurant>) {
                val cafeLocation = list
                    .lastOrNull { it.id == order?.departmentId && it.latitude != null && it.longitude != null }
                    ?.let { cafe -> RoutePath.Point(cafe.latitude!!, cafe.longitude!!) }

                if (cafeLocation != null) {
                    viewState.showCafeRoute(CourierRoute.Kind.CAFE, cafeLocation)
                    viewState.setCourierVisible(true)
                }
            }

            override fun onError(e: Throwable) {
            }
        }, order!!.cityId ?: 0)
    }

    fun disposeOrderSubscription() {
        orderDisposable?.dispose()
        orderDisposable = null
    }

    fun enableRouteUpdates() {
        routeUpdatesEnabled = true
    }

    fun loadCourierRoute() {
        if (!routeUpdatesEnabled) {
            return
        }

        if (lastStatus?.code != OrderStatusKind.STATUS_COURIER.code) {
            return
        }

        courierRouteUseCase.execute(object : Observer2<CourierRoute>() {
            override fun onSuccess(route: CourierRoute) {
                val upcoming = route.upcoming
                // No upcoming points means there is nothing to follow, so the courier and route
                // are hidden and the cursor is left unchanged.
                if (upcoming.isEmpty()) {
                    viewState.setCourierVisible(false)
                    viewState.showRouteEmpty(false)
                    if (routeDisposable != null && !routeDisposable!!.isDisposed) {
                        routeDisposable?.dispose()
                    }
                    return
                }

                // An empty trail draws nothing and keeps routeCursor and lastRoutePoint as they
                // were.
                if (route.trail.isEmpty()) {
                    onTimeTick(route.cursor)
                    return
                }

                val lastPastPoint = route.trail.last()

                // the previous point is joined to the drawn segment when it is less than 122 time units older
                val fromTo = mutableListOf<RoutePath.Point>()
                // The joined point is preferably the point drawn from the previous response;
                // otherwise it is the second-to-last point of this trail. With the previous point
                // at 900 and the new one at 1000, 1000 - 122 = 878 < 900, so they are joined.
                // Trail timestamps are assumed non-null.
                if (lastRoutePoint != null && lastPastPoint.timestamp!! - 122 < lastRoutePoint!!.timestamp!!) {
                    fromTo.add(RoutePath.Point(lastRoutePoint!!.latitude, lastRoutePoint!!.longitude))
                } else if (route.trail.size > 1 && lastPastPoint.timestamp!! - 122 < route.trail[route.trail.size - 2].timestamp!!) {
                    fromTo.add(RoutePath.Point(
                        route.trail[route.trail.size - 2].latitude,
                        route.trail[route.trail.size - 2].longitude
                    ))
                }

                fromTo.add(RoutePath.Point(lastPastPoint.latitude, lastPastPoint.longitude))

                // The planned path starts at the courier's latest known point and continues
                // through every upcoming point in order.
                val full = ArrayList<RoutePath.Point>(upcoming.size + 1).apply {

                    add(RoutePath.Point(lastPastPoint.latitude, lastPastPoint.longitude))
                    upcoming.forEach {
                        add(RoutePath.Point(it.latitude, it.longitude))
                    }
                }

                // Saved so the next request starts after this point and its segment can join this
                // one.
                lastRoutePoint = lastPastPoint
                routeCursor = lastPastPoint.timestamp!! + 1
                onTimeTick(route.cursor)

                showRouteTrack(route.kind, fromTo, full)
            }

            override fun onError(e: Throwable) {
            }

        }, routeCursor)
    }

    private fun onTimeTick(currentTime: Long) {

    }

    private fun showRouteOnMap(type: CourierRoute.Kind, route: RoutePath, planRoute: List<RoutePath.Point>) {
        viewState.showLoading(false)
        viewState.showRouteOnMap(route, planRoute, type)
        viewState.setCourierVisible(true)
    }

    private fun showRouteTrack(type: CourierRoute.Kind, route: List<RoutePath.Point>, planRoute: List<RoutePath.Point>) {
        // The drawn segment is wrapped in a RoutePath with a single 0.0 value.
        showRouteOnMap(type, RoutePath(route, listOf(0.0)), planRoute)
    }

    fun getOrderCode(): String {
        // Requires a loaded order; an order without a code yields an empty string.
        return order!!.orderCode ?: ""
    }

    fun repeatOrder(isReplaceCart: Boolean) {
        // Replaces or merges the cart depending on isReplaceCart and drops stop-listed items;
        // success opens the cart, failure goes to the view's error handler.
        this.repeatUseCase.execute(object : Observer2<CartResult>() {
            override fun onSuccess(model: CartResult) {
                viewState.openCart()
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, ReplaceOrderItems.Params(isReplaceCart, order!!.id.toString(), stopListStrategy = StopListStrategy.REMOVE))
    }

    /**
     * The click only reports the analytics event.
     */
    fun onUpdateBannerClick() {
        trackUpdateBannerShown()
    }

    fun trackUpdateBannerShown() {
        // Reports a banner-type click tagged with this screen's class name, or an empty string if
        // the class has no canonical name.
        analyticsUtility.reportButtonClick(
            AnalyticsEvent.UPDATE_APP,
            mapOf(
                "viewType" to "BANNER",
                "source_screen_name" to (OrderFragmentRemake::class.java.canonicalName ?: "")
            )
        )
    }
}
