package ru.obterel.android.feature.catalog.screens.home

import S8.AddCartItemUseCase
import S8.RemoveCartItemUseCase
import S8.StopListSubject

import S4.UseCaseCallback

import T8.CartSubject
import T8.ObtainCartUseCase

import V8.CatalogSubcategorySortUseCase
import V8.SortedCatalogSubject

import W8.GetCityNameByIdUseCase

import Q8.GetDepartmentByIdUseCase

import R8.GetStoriesUseCase

import Ra.UserInfo

import a9.GetScoreOrderInfoUseCase
import a9.OrdersSubject

import android.util.Log

import c9.ExistUnreadMessagesUseCase

import d9.GetSettingsUseCase
import d9.GetWelcomeBonusesUseCase
import d9.UserStateSubject

import ea.HomeView

import f9.Address
import f9.Cart
import f9.CartDeliveryMethod.DeliveryType
import f9.CartItem
import f9.CardsResponse
import f9.CatalogCategory
import f9.CatalogSettings
import f9.Department
import f9.Order
import f9.ScoreOrderInfo
import f9.Store
import f9.Stories

import Sa.CatalogItem

import Ob.DialogQueue
import Ob.LoadingStateTracker

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import m9.AppSettings

import n9.UserState

import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter

import moxy.InjectViewState

import w8.FlagCache
import wb.AnalyticsUtility
import Wa.CatalogAdapterMapper

import xb.map

import yb.addTo
import yb.applySchedulers
import yb.subscribeBy

import z4.DisposableGroup
import z4.DisposableSet

import java.util.Date
import java.util.concurrent.TimeUnit

@InjectViewState
class HomePresenter(
    private val appCache: AppCache,
    private val flagCache: FlagCache,
    private val analyticsUtility: AnalyticsUtility,
    private val catalogAdapterMapper: CatalogAdapterMapper,
    private val cartSubject: CartSubject,
    private val addCartItemUseCase: AddCartItemUseCase,
    private val removeCartItemUseCase: RemoveCartItemUseCase,
    private val getStoriesUseCase: GetStoriesUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getDepartmentByIdUseCase: GetDepartmentByIdUseCase,
    private val existUnreadMessagesUseCase: ExistUnreadMessagesUseCase,
    private val ordersSubject: OrdersSubject,
    private val userStateSubject: UserStateSubject,
    private val getWelcomeBonusesUseCase: GetWelcomeBonusesUseCase,
    private val sortedCatalogSubject: SortedCatalogSubject,
    private val catalogSubcategorySortUseCase: CatalogSubcategorySortUseCase,
    private val getCityNameByIdUseCase: GetCityNameByIdUseCase,
    private val stopListSubject: StopListSubject,
    private val getScoreOrderInfoUseCase: GetScoreOrderInfoUseCase,
    private val obtainCartUseCase: ObtainCartUseCase
) : BasePresenter<HomeView>() {

    private var lastCart: Cart? = null
    private var selectedCategoryId: Int? = null
    private var selectedItemId: Int? = null
    private var stopListDisposable: Disposable? = null
    private var stores: List<Store> = emptyList()
    private var orderRateEnabled = true

    private val loadingTracker by lazy { DialogQueue() }

    private val loadingStates by lazy {
        // onComplete runs checkCityAndLoad, so the queued start-up dialogs begin only after every
        // started section is finished; each start below therefore needs a matching finish on both
        // success and error paths, or the queue never starts.
        LoadingStateTracker<LoadingSection>(
            onActive = {
                viewState.showProgress(true)
                viewState.showSlowLoading(false)
            },
            onComplete = {
                viewState.showProgress(false)
                checkCityAndLoad()
            },
            onFinishTimer = {
                viewState.showSlowLoading(true)
                loadingTracker.pause()
            }
        )
    }

    private val subscriptions = DisposableGroup()
    private val pendingDisposables by lazy { DisposableSet() }
    private var ordersLoaded: Boolean? = null
    private var cityId: Int? = null
    private val activeOrders = mutableListOf<Order>()
    private var ordersDisposable: Disposable? = null

    fun restart() {
        // Every subscription group and the loading tracker are reset before the first-attach
        // sequence runs again, so no stale callbacks finish sections of the new load.
        disposables.dispose()
        subscriptions.dispose()
        pendingDisposables.dispose()
        loadingStates.reset()
        onFirstViewAttach()
    }

    override fun onFirstViewAttach() {
        checkOrderState()
        loadCatalog()
        loadStories()
        loadUpdateSettings()
        subscribeToUserState()
    }

    fun showCurrentCart() {
        lastCart?.let {
            viewState.showLongDeliveryWarning(it.deliveryType, it.minDelivery, it.deliveryTimeInSec, it.transportCost)
        }
    }

    fun checkCityAndLoad() {
        // With a catalog target selected, checkOrderState has already opened that item, so the
        // queued dialogs are not started over it.
        if (!hasSelectedCatalogTarget()) {
            loadingTracker.start()
        }
    }

    fun subscribeToStopListAgain() {
        // Replaces the reference without disposing a previous subscription;
        // disposeStopListSubscription should be called first to avoid two.
        stopListDisposable = stopListSubject.observe()
            .applySchedulers()
            .subscribeBy(
                onNext = ::showStopListDialog
            )
    }

    fun addCatalogTag(categoryId: Int, tagId: Int?) {
        pendingDisposables.add(catalogSubcategorySortUseCase.sort(categoryId, tagId).subscribe())
    }

    fun disposeStopListSubscription() {
        stopListDisposable?.dispose()
        stopListDisposable = null
    }

    // Int.MIN_VALUE means "leave the current value unchanged"
    fun setCatalogTarget(categoryId: Int?, itemId: Int?) {
        // Int.MIN_VALUE is a sentinel for "keep"; null is a real value and clears the target.
        if (categoryId != Int.MIN_VALUE) {
            selectedCategoryId = categoryId
        }
        if (itemId != Int.MIN_VALUE) {
            selectedItemId = itemId
        }
    }

    fun addToCart(item: CatalogItem) {
        val stock = item.maxCount
        // No add once the count has reached the known stock; a null maxCount means no limit is
        // checked.
        if (stock != null && item.count >= stock) return
        val cartItem = catalogAdapterMapper.toCartItem(item)
        addCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    // Tracking uses the weight from the returned cart; if the sku is absent from
                    // it nothing is tracked.
                    cart.items.find { it.sku == cartItem.sku }?.let {
                        trackCartItemAdded(
                            cartItem.copy(weight = it.weight)
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.showError(e)
                }
            },
            AddCartItemUseCase.Params(cartItem)
        )
    }

    fun removeFromCart(item: CatalogItem) {
        val cartItem = catalogAdapterMapper.toCartItem(item)
        removeCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    trackCartItemRemoved(
                        cartItem.copy(weight = cart.items.find { it.sku == cartItem.sku }?.weight ?: 0.0)
                    )
                }

                override fun onError(e: Throwable) {
                    viewState.showError(e)
                }
            },
            RemoveCartItemUseCase.Params(cartItem)
        )
    }

    override fun attachView(view: HomeView) {
        super.attachView(view)
        loadUnreadMessages()
    }

    override fun onDestroy() {
        // The orders subscription is held outside the disposable groups, so it is released here
        // separately.
        disposeOrdersSubscription()
        super.onDestroy()
    }

    fun showPageStores(pageId: Int) {
        // Nothing opens until stories have loaded at least once.
        if (stores.isNotEmpty()) {
            viewState.openStories(
                pageId = pageId,
                stories = stores.map { it.id }.toIntArray()
            )
        }
    }

    private fun subscribeToUserState() {
        userStateSubject.subscribe(object : Observer<UserState> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}

            override fun onNext(userState: UserState) {
                when (userState) {
                    is UserState.LoggedOut -> {
                        // Logging out drops orders and user info at once and arms the cart reload
                        // for the next login.
                        ordersLoaded = false
                        disposeOrdersSubscription()
                        clearOrders()
                        showUserInfo(null)
                    }

                    is UserState.LoggedIn -> {
                        // ordersLoaded is null on first attach, so the cart is loaded only when a
                        // login follows a logout seen in this presenter; the first login relies on
                        // the cart already observed in loadCatalog.
                        if (ordersLoaded == false) {
                            loadCart()
                        }

                        // Set before subscribing so a repeated LoggedIn does not reload the cart.
                        ordersLoaded = true
                        subscribeToOrders()
                        requestOrderRate()
                        showUserInfo(userState.user)
                        loadWelcomeBonuses()
                    }
                }
            }
        })
    }

    private fun disposeOrdersSubscription() {
        ordersDisposable?.dispose()
        ordersDisposable = null
    }

    private fun subscribeToOrders() {
        ordersSubject.subscribe(object : Observer<List<Order>> {
            override fun onSubscribe(d: Disposable) {
                // Each LoggedIn resubscribes; the previous orders subscription is disposed here so
                // only one stays active.
                ordersDisposable?.dispose()
                ordersDisposable = d
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

            override fun onComplete() {}

            override fun onNext(orders: List<Order>) {
                activeOrders.clear()
                activeOrders.addAll(orders.filter { it.isActiveOrder() })
                showActiveOrders()
            }
        })
    }

    private fun showUserInfo(user: CardsResponse?) {
        viewState.setUserInfo(
            UserInfo(
                hasPhoneNumber = user?.let { appCache.hasPhoneNumber() } ?: false,
                userBonuses = if (user != null) user.card?.bonuses ?: "0" else "",
                isAutomaticallyEarnEnabled = user?.card?.autoEarn != null
            )
        )
    }

    private fun Order.isActiveOrder(): Boolean {
        return !isFinished && !isCancelled
    }

    private fun showActiveOrders() {
        viewState.setActiveOrders(activeOrders)
    }

    private fun clearOrders() {
        activeOrders.clear()
        viewState.setActiveOrders(emptyList())
    }

    private fun loadCart() {
        obtainCartUseCase.obtain()
            .applySchedulers()
            .doOnSubscribe { loadingStates.start(LoadingSection.CART) }
            .doFinally { loadingStates.finish(LoadingSection.CART) }
            .subscribe()
            .addTo(disposables)
    }

    private fun loadCatalog() {
        loadingStates.start(LoadingSection.CATALOG)

        // Rows are rebuilt from both streams so item counts in the catalog follow the cart;
        // nothing is emitted until both sources have emitted once.
        val catalogAndCartSubject = Observable.combineLatest(
            sortedCatalogSubject.observe(),
            cartSubject.observe()
        ) { (categories, _, sortOrder): Triple<List<CatalogCategory>, CatalogSettings, Map<Int, Int>>, cart: Cart ->
            val catalogRows = categories
                .map { category ->
                    catalogAdapterMapper.toCatalogRow(category, sortOrder, cart.items)
                }
            catalogRows to cart
        }

        catalogAndCartSubject
            .applySchedulers()
            .subscribeBy(
                onError = {
                    loadingStates.clear()
                    viewState.showError(it)
                },
                onNext = { (catalogRows, cart) ->
                    cityId = cart.cityId
                    applyCart(cart)
                    viewState.showCatalog(catalogRows)
                    viewState.showCategories(catalogRows.map { row -> row.rowData })

                    if (loadingStates.isActive()) {
                        loadingStates.finish(LoadingSection.CATALOG)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun applyCart(cart: Cart) {
        viewState.setCart(cart)

        if (cart.isDeliveryChanged(lastCart)) {
            showDeliveryInfo(cart.deliveryType, cart.deliveryAddress, cart.departmentId)
        }

        if (cart.cartSummaryChanged(lastCart)) {
            showCartSummary(cart)
        }

        // Stored after the comparisons above, which need the previous cart; on the first cart
        // lastCart is null, so both change checks are true.
        lastCart = cart
    }

    private fun requestOrderRate() {
        if (!orderRateEnabled) return
        loadingStates.start(LoadingSection.ORDER_RATE)
        getScoreOrderInfoUseCase.execute(
            object : UseCaseCallback<ScoreOrderInfo>() {
                override fun onSuccess(t: ScoreOrderInfo) {
                    val accessForRate = t.accessForRate
                    val orderRate = t.orderRate
                    if (accessForRate && orderRate != null) {
                        // Cleared once a rate dialog is queued, so later logins in this presenter
                        // do not request the rating again.
                        orderRateEnabled = false
                        loadingTracker.add {
                            viewState.showOrderRate(orderRate)
                        }
                    }
                    // Finished after the dialog is queued so the queue already holds it when
                    // loading completes.
                    loadingStates.finish(LoadingSection.ORDER_RATE)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.ORDER_RATE)
                }
            },
            null
        )
    }

    private fun Cart.isDeliveryChanged(lastCart: Cart?) =
        deliveryAddress != lastCart?.deliveryAddress || departmentId != lastCart?.departmentId

    private fun Cart.cartSummaryChanged(lastCart: Cart?) =
        deliveryType != lastCart?.deliveryType ||
                minDelivery != lastCart?.minDelivery ||
                deliveryTimeInSec != lastCart?.deliveryTimeInSec

    private fun showCartSummary(cart: Cart) {
        viewState.showDeliveryConditions(
            deliveryType = cart.deliveryType,
            minDelivery = cart.minDelivery,
            deliveryTimeInSec = cart.deliveryTimeInSec,
            transportCost = cart.transportCost
        )

        // The warning needs a previous minimum delivery time that moved later; on the first cart
        // lastCart is null, so it is never shown then.
        if (appCache.isFirstLaunchCompleted() && cart.isLongDelivery() && lastCart?.minDelivery
                .isMinDeliveryIncreased(cart.minDelivery)
        ) {
            viewState.showLongDeliveryWarning(cart.deliveryType, cart.minDelivery, cart.deliveryTimeInSec, cart.transportCost)
        }
    }

    private fun Cart.isLongDelivery(): Boolean {
        // Seconds are truncated to whole minutes, so 5459 s gives 90 minutes and is not long,
        // while 5460 s gives 91 and is.
        return deliveryTimeInSec?.let { TimeUnit.SECONDS.toMinutes(it.toLong()) > 90 } ?: false
    }

    private fun Date?.isMinDeliveryIncreased(newMinDelivery: Date?): Boolean {
        return this != null && newMinDelivery != null && this.time < newMinDelivery.time
    }

    private fun showDeliveryInfo(
        deliveryType: DeliveryType,
        deliveryAddress: Address?,
        departmentId: Int?
    ) {
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                // A delivery cart without an address leaves the shown address unchanged.
                deliveryAddress?.let { address ->
                    viewState.setAddress(address.street, address.house.toString())
                }
            }

            // For pickup the address comes from the department lookup, which is tracked as its own
            // loading section.
            DeliveryType.SELF -> departmentId?.let { loadDepartmentAddress(it) }

            else -> Log.e(
                "getDeliveryAddress",
                "Delivery Type is incorrect ${deliveryType.name}"
            )
        }
    }

    // Queues the start-up dialogs by priority
    private fun checkOrderState() {
        // The city name is shown only from the second launch on, because the first launch shows
        // the current cart instead.
        if (!flagCache.isCityNameShown() && appCache.isFirstLaunchCompleted()) {
            // Higher numbers are presumably higher priority; queued here are update (10), stop
            // list (9), city name (8) and first-launch cart (5), while the order rate uses the
            // default.
            loadingTracker.add(8) {
                showCityName()
            }
        }

        if (!appCache.isFirstLaunchCompleted()) {
            // The first-launch flag is set only when this dialog actually runs, so an interrupted
            // first launch repeats it.
            loadingTracker.add(5) {
                showCurrentCart()
                appCache.setFirstLaunchCompleted()
            }
        }

        if (hasSelectedCatalogTarget()) {
            viewState.openCatalogItem(
                id = selectedCategoryId,
                productId = selectedItemId
            )
        }
    }

    private fun hasSelectedCatalogTarget(): Boolean =
        selectedCategoryId != null || selectedItemId != null

    private fun showCityName() {
        loadCityName(cityId) { cityName ->
            viewState.setCityName(
                cityName = cityName,
                isSelfDelivery = lastCart?.deliveryType == DeliveryType.SELF
            )
            flagCache.setCityNameShown()
        }
    }

    private fun loadCityName(cityId: Int?, action: (cityName: String) -> Unit) {
        loadingStates.start(LoadingSection.CITY_NAME)
        getCityNameByIdUseCase.execute(
            object : UseCaseCallback<String>() {
                override fun onSuccess(t: String) {
                    action(t)
                    loadingStates.finish(LoadingSection.CITY_NAME)
                }

                override fun onError(e: Throwable) {
                    // On failure the action still runs with an empty name so the city-name flag is
                    // still set and the section finished.
                    action("")
                    loadingStates.finish(LoadingSection.CITY_NAME)
                }
            },
            cityId ?: -1
        )
    }

    private fun loadDepartmentAddress(departmentId: Int) {
        loadingStates.start(LoadingSection.DEPARTMENT_ADDRESS)
        getDepartmentByIdUseCase.execute(
            object : UseCaseCallback<Department>() {
                override fun onSuccess(department: Department) {
                    showAddress(department.address)
                    loadingStates.finish(LoadingSection.DEPARTMENT_ADDRESS)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.DEPARTMENT_ADDRESS)
                }
            },
            departmentId
        )
    }

    // Splits the address at the first comma into street and house,
    // otherwise uses the whole address as street.
    private fun showAddress(address: String) {
        // split with limit 2 yields at most two parts, and zipWithNext pairs them, so "Main st, 5,
        // apt 2" gives ("Main st", " 5, apt 2"); with no comma there is one part, no pair, and the
        // whole string becomes the street.
        val streetAndHouse = address.split(',', limit = 2).zipWithNext().firstOrNull()
        if (streetAndHouse != null) {
            viewState.setAddress(streetAndHouse.first, streetAndHouse.second)
        } else {
            viewState.setAddress(address, "")
        }
    }

    // Shown at once if the dialog queue is already running, otherwise queued.
    private fun showStopListDialog(items: List<CartItem>) {
        // Once the queue has started, adding would wait behind nothing, so the dialog is shown
        // directly.
        if (loadingTracker.isStarted()) {
            viewState.showStopList(items.map { it.map() })
        } else {
            loadingTracker.add(9) {
                viewState.showStopList(items.map { it.map() })
            }
        }
    }

    private fun loadUpdateSettings() {
        loadingStates.start(LoadingSection.UPDATE_APP)
        getSettingsUseCase.execute(
            object : UseCaseCallback<AppSettings>() {
                override fun onSuccess(settings: AppSettings) {
                    loadingStates.finish(LoadingSection.UPDATE_APP)
                    showUpdateDialog(settings.hasNewVersion)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.UPDATE_APP)
                    viewState.showErrorMessage(e.message)
                }
            },
            null
        )
    }

    private fun showUpdateDialog(hasNewVersion: Boolean) {
        // Both the server flag and the local setting must allow it before the dialog is queued.
        val isNeedUpdate = hasNewVersion && appCache.isUpdateCheckEnabled()
        if (isNeedUpdate) {
            loadingTracker.add(10) {
                viewState.showUpdateAppDialog()
            }
            trackScreenOpened()
        }
    }

    private fun loadStories() {
        loadingStates.start(LoadingSection.STORIES)
        getStoriesUseCase.execute(
            object : UseCaseCallback<Stories>() {
                override fun onSuccess(t: Stories) {
                    // A null story list keeps the previous stores and view unchanged.
                    t.stories?.let {
                        stores = it
                        viewState.showStories(it)
                    }
                    loadingStates.finish(LoadingSection.STORIES)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.STORIES)
                    viewState.showError(e)
                }
            },
            null
        )
    }

    private fun loadUnreadMessages() {
        existUnreadMessagesUseCase.execute(
            object : UseCaseCallback<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    viewState.setHasUnreadMessages(t)
                }

                // Unread-message errors are ignored and leave the indicator as it was.
                override fun onError(e: Throwable) {}
            },
            null
        )
    }

    private fun loadWelcomeBonuses() {
        // Bonuses are requested only until the local flag says they were shown.
        if (!appCache.isWelcomeBonusesShown()) {
            getWelcomeBonusesUseCase.getBonuses()
                .subscribeBy(
                    onSuccess = {
                        viewState.showWelcomeBonuses(it.first, it.second)
                    }
                )
                .addTo(disposables)
        }
    }

    private fun trackCartItemAdded(cartItem: CartItem) {
        analyticsUtility.trackAddToCart(
            itemType = cartItem.productId,
            id = cartItem.productName ?: return,
            price = cartItem.price,
            weight = cartItem.weight,
            screenName = HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun trackCartItemRemoved(cartItem: CartItem) {
        analyticsUtility.trackRemoveFromCart(
            price = cartItem.price,
            itemType = cartItem.productId,
            id = cartItem.productName ?: return,
            weight = cartItem.weight,
            screenName = HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun trackScreenOpened() {
        analyticsUtility.trackScreenShown(
            ra.CatalogFragment::class.java.canonicalName,
            HomeFragment::class.java.canonicalName
        )
    }

    /**
     * Each value is one independent load tracked by loadingStates; starting the same one twice
     * before finishing depends on LoadingStateTracker.
     */
    enum class LoadingSection {
        CATALOG,
        DEPARTMENT_ADDRESS,
        UPDATE_APP,
        STORIES,
        CITY_NAME,
        ORDER_RATE,
        CART
    }
}
