/*
 * Drives the catalog home screen by loading the catalog together with the cart, the cart itself,
 * stories, app settings and the user state, and pushing the results to a CatalogView through
 * viewState. Each load starts a LoadingSection in loadingStates and finishes it on both success
 * and error; the tracker's callbacks switch the loading indicators, pause the dialog queue and
 * call checkCityAndLoad. Start-up dialogs such as the city name, current cart schedule, order
 * rating, stop list and update are not shown directly but queued in loadingTracker with
 * priorities, and setDialogsAllowed starts or pauses that queue. The last emitted cart is kept so
 * delivery and summary views are redrawn only when their fields change, and the user state drives
 * the orders subscription, profile and bonus display.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.cart2.CartWithCommentsUseCase as AddCartItemUseCase
import app.cart2.UpdateItemComments as RemoveCartItemUseCase
import usecase.StopListSubject

import observer.Observer2 as UseCaseCallback

import cart.CartSubject
import cart.ObtainCartUseCase

import app.catalog.CatalogSubcategorySortUseCase
import app.catalog.SortedCatalogSubject

import app.usecase.CityNameUseCase as GetCityNameByIdUseCase

import usecase.GetDepartmentByIdUseCase

import stories.GetStoriesUseCase

import usecase.GetScoreOrderInfoUseCase
import orders.OrdersSubject

import android.util.Log

import usecase.ExistUnreadMessagesUseCase

import usecase.GetSettingsUseCase
import usecase.GetWelcomeBonusesUseCase
import app.domain.usecase.ObserveUserChangesUseCase as UserStateSubject

import model.Address
import model.Cart
import delivery.Delivery.DeliveryType
import delivery.DeliveryTimeModal
import model.CartItem
import model.User as CardsResponse
import model.CatalogCategory
import model.CatalogFilter as CatalogSettings
import model.Restaurant as Department
import model.Order
import model.ScoreOrderInfo
import model.Banners.Banner as Store
import model.Banners as Stories

import catalog.CartModels.CartProduct as CatalogItem

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import settings.AppSettings

import auth.AuthState as UserState

import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter

import moxy.InjectViewState

import ru.obterel.android.data.cache.AppCache as FlagCache
import analytics.events.Reporter as AnalyticsUtility
import mapping.CartItemMapper as CatalogAdapterMapper

import mapper.StopListItemMapper

import io.reactivex.rxjava3.kotlin.addTo
import rx.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableGroup
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableSet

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
) : BasePresenter<CatalogView>() {

    /**
     * Previous cart emission. applyCart compares each new cart against it, and on the first cart
     * it is null, so every change check is true.
     */
    private var lastCart: Cart? = null
    private var user: CardsResponse? = null
    /**
     * Category and product to open at start-up. While either is set, checkOrderState opens the
     * product and checkCityAndLoad does not start the dialog queue.
     */
    private var selectedCategoryId: Int? = null
    private var selectedItemId: Int? = null
    /**
     * Held apart from the disposable groups, so only disposeStopListSubscription or a new
     * subscribeToStopListAgain call replaces or ends it.
     */
    private var stopListDisposable: Disposable? = null
    /**
     * Banners from the last stories load, kept so that story clicks and page opening can resolve
     * indexes to ids.
     */
    private var stores: List<Store> = emptyList()
    /**
     * Turned off once an order-rating dialog has been queued, so later Authorized emissions do not
     * request or queue it again.
     */
    private var orderRateEnabled = true

    /**
     * Priority queue of start-up dialogs: the add calls take a priority and a block, and start and
     * pause control whether queued blocks run.
     */
    private val loadingTracker by lazy { DialogQueue() }

    private val loadingStates by lazy {
        // The first callback shows the loading state and hides the progress bar, the second hides
        // loading and calls checkCityAndLoad, and the third shows the progress bar and pauses the
        // dialog queue.
        LoadingStateTracker<LoadingSection>(
            onActive = {
                viewState.showLoading(true)
                viewState.showProgressBar(false)
            },
            onComplete = {
                viewState.showLoading(false)
                checkCityAndLoad()
            },
            onFinishTimer = {
                viewState.showProgressBar(true)
                loadingTracker.pause()
            }
        )
    }

    private val subscriptions = DisposableGroup()
    /**
     * Collects the sort subscriptions made by addCatalogTag; restart clears it.
     */
    private val pendingDisposables by lazy { DisposableSet() }
    /**
     * Three states: null before any user state, false after a guest state and true after
     * authorization. Only the false-to-true step reloads the cart.
     */
    private var ordersLoaded: Boolean? = null
    /**
     * Taken from each catalog-and-cart emission and used when the city name dialog loads its name.
     */
    private var cityId: Int? = null
    private val activeOrders = mutableListOf<Order>()
    /**
     * Kept apart from disposables so that a guest state or onDestroy can end only the orders
     * stream.
     */
    private var ordersDisposable: Disposable? = null

    /**
     * Clears all three subscription containers and resets the loading tracker before rerunning the
     * start-up sequence, so streams from the earlier run do not keep emitting beside the new ones.
     */
    fun restart() {
        disposables.clear()
        subscriptions.clear()
        pendingDisposables.clear()
        loadingStates.reset()
        onFirstViewAttach()
    }

    /**
     * Runs once for the first attached view. The order-state check queues dialogs before the loads
     * begin reporting their sections.
     */
    override fun onFirstViewAttach() {
        checkOrderState()
        loadCatalog()
        loadCart()
        loadStories()
        loadUpdateSettings()
        subscribeToUserState()
    }

    fun showCurrentCart() {
        lastCart?.let {
            // Offers the cart's own delivery type as the only choice, with the current time as the
            // reference time.
            viewState.showDeliverySchedule(it.deliveryType, listOf(it.deliveryType), it.minDelivery, Date(), it.deliveryTimeInSec, it.timeZone)
        }
    }

    fun checkCityAndLoad() {
        // A pending category or product target keeps the dialog queue stopped, so start-up dialogs
        // do not cover the product opened by checkOrderState.
        if (!hasSelectedCatalogTarget()) {
            loadingTracker.start()
        }
    }

    /**
     * Each call overwrites stopListDisposable, so call disposeStopListSubscription first if a
     * previous subscription may still be active.
     */
    fun subscribeToStopListAgain() {
        stopListDisposable = stopListSubject.observe()
            .applySchedulers()
            .subscribeBy(
                onNext = ::showStopListDialog
            )
    }

    fun addCatalogTag(categoryId: Int, tagId: Int?) {
        // Fire-and-forget sort request. Its result comes back through the sorted catalog stream
        // observed in loadCatalog.
        pendingDisposables.add(catalogSubcategorySortUseCase.sort(categoryId, tagId).subscribe())
    }

    fun disposeStopListSubscription() {
        stopListDisposable?.dispose()
        stopListDisposable = null
    }

    // Int.MIN_VALUE means "leave the current value unchanged"
    fun setCatalogTarget(categoryId: Int?, itemId: Int?) {
        if (categoryId != Int.MIN_VALUE) {
            // A null argument clears the target, unlike Int.MIN_VALUE, which keeps the current
            // one.
            selectedCategoryId = categoryId
        }
        if (itemId != Int.MIN_VALUE) {
            selectedItemId = itemId
        }
    }

    fun addToCart(item: CatalogItem) {
        val stock = item.maxCount
        // A null maxCount means there is no limit. With maxCount 3 and count 3 the call returns
        // before anything is sent to the use case.
        if (stock != null && item.count >= stock) return
        val cartItem = catalogAdapterMapper.toCartItem(item)
        addCartItemUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    // Reports the quantity the returned cart holds for the item, not the quantity
                    // mapped from the catalog item. If the item is missing from the returned cart,
                    // nothing is reported.
                    cart.items.find { it.id == cartItem.id }?.let {
                        trackCartItemAdded(
                            cartItem.copy(quantity = it.quantity)
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.handleError(e)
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
                    // When the item has left the cart, the report uses quantity 0.0. For example,
                    // removing the last unit of an item with quantity 1 reports 0.0.
                    trackCartItemRemoved(
                        cartItem.copy(quantity = cart.items.find { it.id == cartItem.id }?.quantity ?: 0.0)
                    )
                }

                override fun onError(e: Throwable) {
                    viewState.handleError(e)
                }
            },
            RemoveCartItemUseCase.Params(cartItem)
        )
    }

    override fun attachView(view: CatalogView) {
        super.attachView(view)
        // Runs on every attach, unlike the loads in onFirstViewAttach, so the unread-messages mark
        // is refreshed whenever the view returns.
        loadUnreadMessages()
    }

    override fun onDestroy() {
        // The orders subscription is not in disposables, so it is ended here explicitly.
        disposeOrdersSubscription()
        super.onDestroy()
    }

    fun showPageStores(pageId: Int) {
        // Passes the ids of all loaded banners so the opened pages can be paged through, starting
        // at pageId.
        if (stores.isNotEmpty()) {
            viewState.openPages(
                pageId = pageId,
                pageIdArray = stores.map { it.id }.toIntArray()
            )
        }
    }

    fun isHorizontalCatalog(): Boolean = appCache.isHorizontalCatalog()

    fun onUpdateDialogShown() {
        appCache.setUpdateModalShown()
    }

    fun onStoryClick(index: Int) {
        // An index outside the loaded banners is ignored.
        stores.getOrNull(index)?.let { showPageStores(it.id) }
    }

    fun onAddressClick() {
        lastCart?.let { viewState.showSelectedDeliveryType(it.deliveryType) }
    }

    fun onAddressNotConfirmed() {
        lastCart?.let { viewState.showPreselectedDeliveryType(it.deliveryType) }
    }

    // Choosing another time than the nearest one opens the delivery type and address choice.
    fun onDeliveryTimeSelected(timeType: DeliveryTimeModal.TimeType) {
        if (timeType == DeliveryTimeModal.TimeType.ANY_ANOTHER) onAddressClick()
    }

    fun getProfile(): CardsResponse? = user

    // The queued start-up dialogs wait while another dialog is open and go on when it closes.
    fun setDialogsAllowed(allowed: Boolean) {
        if (allowed) loadingTracker.start() else loadingTracker.pause()
    }

    fun onDialogDismissed() {
        setDialogsAllowed(true)
    }

    private fun subscribeToUserState() {
        userStateSubject.subscribe(object : Observer<UserState> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}

            // A guest state drops the orders stream and its data and shows an empty profile.
            // Authorized subscribes to orders, may request an order rating, shows the user and
            // checks welcome bonuses.
            override fun onNext(userState: UserState) {
                when (userState) {
                    is UserState.GuestState -> {
                        ordersLoaded = false
                        disposeOrdersSubscription()
                        clearOrders()
                        showUserInfo(null)
                    }

                    is UserState.Authorized -> {
                        // Only a switch from guest to authorized reloads the cart. The very first
                        // Authorized emission, while ordersLoaded is null, does not reload it.
                        if (ordersLoaded == false) {
                            loadCart()
                        }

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
                // Any previous orders subscription is ended here, so repeated Authorized emissions
                // keep a single live stream.
                ordersDisposable?.dispose()
                ordersDisposable = d
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }

            override fun onComplete() {}

            override fun onNext(orders: List<Order>) {
                // Replaces the whole list with the non-completed orders from each emission rather
                // than merging them.
                activeOrders.clear()
                activeOrders.addAll(orders.filter { it.isActiveOrder() })
                showActiveOrders()
            }
        })
    }

    private fun showUserInfo(user: CardsResponse?) {
        this.user = user
        // amount is empty text for a guest, the bonus number for a user who has one, and "0" for a
        // user whose bonus is null. isAuthorized depends on a phone being present, not only on a
        // user being present.
        viewState.showCatalogModel(
            BonusesModel(
                isVisible = appCache.isBonusSystemEnabled(),
                isAuthorized = user?.phone != null,
                amount = if (user != null) user.bonus?.toString() ?: "0" else ""
            )
        )
    }

    private fun Order.isActiveOrder(): Boolean {
        return !isCompleted
    }

    private fun showActiveOrders() {
        // A copy: the list adapter takes the same list again for unchanged and shows no change.
        viewState.showOrders(activeOrders.toList())
    }

    private fun clearOrders() {
        activeOrders.clear()
        viewState.showOrders(emptyList())
    }

    /**
     * Marks the CART section active for as long as the request runs. doFinally ends it on success,
     * on error and on disposal.
     */
    private fun loadCart() {
        obtainCartUseCase.execute()
            .applySchedulers()
            .doOnSubscribe { loadingStates.start(LoadingSection.CART) }
            .doFinally { loadingStates.finish(LoadingSection.CART) }
            .subscribe()
            .addTo(disposables)
    }

    private fun loadCatalog() {
        loadingStates.start(LoadingSection.CATALOG)

        // combineLatest emits only after both the sorted catalog and the cart have emitted at
        // least once. After that, any emission from either source rebuilds every row with the
        // latest value of the other.
        val catalogAndCartSubject = Observable.combineLatest(
            sortedCatalogSubject.observe(),
            cartSubject.observe()
        ) { (categories, _, sortOrder): Triple<List<CatalogCategory>, CatalogSettings, Map<Int, Int>>, cart: Cart ->
            val catalogRows = categories
                .map { category ->
                    catalogAdapterMapper.toCatalogRow(category, sortOrder, cart.items, appCache.isUserAcceptAdult())
                }
            catalogRows to cart
        }

        catalogAndCartSubject
            .applySchedulers()
            .subscribeBy(
                onError = {
                    loadingStates.clear()
                    viewState.handleError(it)
                },
                onNext = { (catalogRows, cart) ->
                    cityId = cart.cityId
                    applyCart(cart)
                    viewState.showCatalog(catalogRows)
                    viewState.showCategories(catalogRows.map { row -> row.rowData })

                    if (loadingStates.isActive()) {
                        // Later emissions arrive after the tracker is no longer active, so the
                        // CATALOG section is finished only for the emission that completes the
                        // initial load.
                        loadingStates.finish(LoadingSection.CATALOG)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun applyCart(cart: Cart) {
        viewState.showCart(cart)

        // Both checks read the previous cart, and showCartSummary reads lastCart too, so lastCart
        // must be replaced only at the end of this method.
        if (cart.isDeliveryChanged(lastCart)) {
            showDeliveryInfo(cart.deliveryType, cart.deliveryAddress, cart.departmentId)
        }

        if (cart.cartSummaryChanged(lastCart)) {
            showCartSummary(cart)
        }

        lastCart = cart
    }

    private fun requestOrderRate() {
        if (!orderRateEnabled) return
        loadingStates.start(LoadingSection.ORDER_RATE)
        getScoreOrderInfoUseCase.execute(
            object : UseCaseCallback<ScoreOrderInfo>() {
                override fun onSuccess(t: ScoreOrderInfo) {
                    val accessForRate = t.needScore
                    val orderRate = t.orderId
                    // The rating dialog is queued only when rating is needed and an order id
                    // exists. Otherwise orderRateEnabled stays true and the next Authorized
                    // emission asks again.
                    if (accessForRate && orderRate != null) {
                        orderRateEnabled = false
                        loadingTracker.add {
                            viewState.showScoreOrderInfo(t)
                        }
                    }
                    loadingStates.finish(LoadingSection.ORDER_RATE)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.ORDER_RATE)
                }
            },
            null
        )
    }

    /**
     * With no previous cart, the delivery type, which is never null, differs from null, so the
     * first cart always counts as changed. The same holds for cartSummaryChanged.
     */
    private fun Cart.isDeliveryChanged(lastCart: Cart?) =
        deliveryAddress != lastCart?.deliveryAddress || departmentId != lastCart?.departmentId ||
                deliveryType != lastCart?.deliveryType

    private fun Cart.cartSummaryChanged(lastCart: Cart?) =
        deliveryType != lastCart?.deliveryType ||
                minDelivery != lastCart?.minDelivery ||
                deliveryTimeInSec != lastCart?.deliveryTimeInSec

    private fun showCartSummary(cart: Cart) {
        viewState.showDeliveryInfo(
            DeliveryInfoHelper(
                deliveryType = cart.deliveryType,
                deliveryTimeInSec = cart.deliveryTimeInSec
            )
        )

        // The schedule reopens only after the default modal has been shown, for a delivery longer
        // than 90 minutes, and when the earliest delivery time has moved later than in the
        // previous cart.
        if (appCache.isCatalogDefaultModalShown() && cart.isLongDelivery() && lastCart?.minDelivery
                .isMinDeliveryIncreased(cart.minDelivery)
        ) {
            viewState.showDeliverySchedule(cart.deliveryType, listOf(cart.deliveryType), cart.minDelivery, Date(), cart.deliveryTimeInSec, cart.timeZone)
        }
    }

    private fun Cart.isLongDelivery(): Boolean {
        // Converts to whole minutes and compares strictly. For example, 6000 s gives 100 min,
        // which is true, while 5400 s gives 90 min, which is false. A null time is false.
        return deliveryTimeInSec?.let { TimeUnit.SECONDS.toMinutes(it.toLong()) > 90 } ?: false
    }

    /**
     * The receiver is the old time and the argument the new one. It is true only when both exist
     * and the old time is strictly earlier, so the first cart, which has no previous time, never
     * triggers it.
     */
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
                deliveryAddress?.let { address ->
                    viewState.showAddress(address.street.orEmpty(), address.house.toString())
                }
            }

            // Pickup shows the department address only after an asynchronous lookup, which is
            // tracked as its own loading section.
            DeliveryType.SELF -> departmentId?.let { loadDepartmentAddress(it) }

            else -> Log.e(
                "getDeliveryAddress",
                "Delivery Type is incorrect ${deliveryType.name}"
            )
        }
    }

    // Queues the start-up dialogs by priority
    private fun checkOrderState() {
        // The city name is queued only when the default-modal flag is already set and the city has
        // not been shown yet. The block that shows the current cart sets that flag.
        if (!flagCache.isCityNameShown() && appCache.isCatalogDefaultModalShown()) {
            loadingTracker.add(8) {
                showCityName()
            }
        }

        if (!appCache.isCatalogDefaultModalShown()) {
            loadingTracker.add(5) {
                showCurrentCart()
                appCache.markCatalogDefaultModalShown()
            }
        }

        // Opening the product here and skipping the queue start in checkCityAndLoad work together,
        // so a deep-linked target is not covered by start-up dialogs.
        if (hasSelectedCatalogTarget()) {
            viewState.openProduct(
                categoryId = selectedCategoryId,
                productId = selectedItemId
            )
        }
    }

    private fun hasSelectedCatalogTarget(): Boolean =
        selectedCategoryId != null || selectedItemId != null

    private fun showCityName() {
        loadCityName(cityId) { cityName ->
            viewState.showCity(
                cityName = cityName,
                isSelfDelivery = lastCart?.deliveryType == DeliveryType.SELF
            )
            // Set after the dialog is requested, and also when the name lookup failed, because
            // loadCityName calls the action on error as well.
            flagCache.setCityNameShown()
        }
    }

    private fun loadCityName(cityId: Int?, action: (cityName: String) -> Unit) {
        loadingStates.start(LoadingSection.CITY_NAME)
        getCityNameByIdUseCase.loadCityName(cityId ?: -1).applySchedulers().subscribe(
            object : UseCaseCallback<String>() {
                override fun onSuccess(t: String) {
                    action(t)
                    loadingStates.finish(LoadingSection.CITY_NAME)
                }

                override fun onError(e: Throwable) {
                    // On failure it still runs the action, with an empty name, so the dialog and
                    // its flag do not depend on the lookup succeeding.
                    action("")
                    loadingStates.finish(LoadingSection.CITY_NAME)
                }
            }
        )
    }

    private fun loadDepartmentAddress(departmentId: Int) {
        loadingStates.start(LoadingSection.DEPARTMENT_ADDRESS)
        getDepartmentByIdUseCase.execute(
            object : UseCaseCallback<Department>() {
                override fun onSuccess(department: Department) {
                    showAddress(department.address.orEmpty())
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
        // "Main St, 5" splits into "Main St" and " 5" (the leading space is kept). "Main St" has
        // no comma, so zipWithNext yields nothing and the else branch runs.
        val streetAndHouse = address.split(',', limit = 2).zipWithNext().firstOrNull()
        if (streetAndHouse != null) {
            viewState.showAddress(streetAndHouse.first, streetAndHouse.second)
        } else {
            viewState.showAddress(address, "")
        }
    }

    // Shown at once if the dialog queue is already running, otherwise queued.
    private fun showStopListDialog(items: List<CartItem>) {
        if (loadingTracker.isStarted()) {
            // A new mapper is created for each item.
            viewState.showStopList(items.map { StopListItemMapper().map(it) })
        } else {
            loadingTracker.add(9) {
                viewState.showStopList(items.map { StopListItemMapper().map(it) })
            }
        }
    }

    private fun loadUpdateSettings() {
        loadingStates.start(LoadingSection.UPDATE_APP)
        getSettingsUseCase.execute(
            object : UseCaseCallback<AppSettings>() {
                override fun onSuccess(settings: AppSettings) {
                    // The section is finished before the dialog is queued. The update check
                    // depends only on whether a minimum version is present at all.
                    loadingStates.finish(LoadingSection.UPDATE_APP)
                    showUpdateDialog(settings.minVersion != null)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.UPDATE_APP)
                    viewState.showError(e.message)
                }
            },
            null
        )
    }

    private fun showUpdateDialog(hasNewVersion: Boolean) {
        // Both the server-side minimum version and the local expiry of the update modal must agree
        // before the update dialog is queued and the screen-open event reported.
        val isNeedUpdate = hasNewVersion && appCache.isUpdateModalExpired()
        if (isNeedUpdate) {
            loadingTracker.add(10) {
                viewState.openCatalog()
            }
            trackScreenOpened()
        }
    }

    private fun loadStories() {
        loadingStates.start(LoadingSection.STORIES)
        getStoriesUseCase.execute(
            object : UseCaseCallback<Stories>() {
                override fun onSuccess(t: Stories) {
                    // The banners are saved to stores before they are shown, so click handlers use
                    // the same list the view displays.
                    t.banners.let {
                        stores = it
                        viewState.showStories(it.map { banner -> Story(null, banner, banner.title.orEmpty()) }, false)
                    }
                    loadingStates.finish(LoadingSection.STORIES)
                }

                override fun onError(e: Throwable) {
                    loadingStates.finish(LoadingSection.STORIES)
                    viewState.handleError(e)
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

                // Errors are ignored, and the unread mark keeps its last value.
                override fun onError(e: Throwable) {}
            },
            null
        )
    }

    private fun loadWelcomeBonuses() {
        // The bonuses are requested only while the welcome-bonus flag is unset. The result pair
        // supplies the two values passed to showBonuses.
        if (!appCache.isWelcomeBonusShowed()) {
            getWelcomeBonusesUseCase.getBonuses()
                .subscribeBy(
                    onSuccess = {
                        viewState.showBonuses(it.first, it.second)
                    }
                )
                .addTo(disposables)
        }
    }

    private fun trackCartItemAdded(cartItem: CartItem) {
        analyticsUtility.reportAddToCart(
            id = cartItem.id,
            name = cartItem.name,
            price = cartItem.price,
            quantity = cartItem.quantity,
            sourceScreenName = HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun trackCartItemRemoved(cartItem: CartItem) {
        analyticsUtility.reportRemoveFromCart(
            price = cartItem.price,
            id = cartItem.id,
            name = cartItem.name,
            quantity = cartItem.quantity,
            sourceScreenName = HomeFragment::class.java.canonicalName.orEmpty()
        )
    }

    private fun trackScreenOpened() {
        analyticsUtility.reportShowScreen(
            feature.ui.NewUpdateHomeDialog::class.java.canonicalName,
            HomeFragment::class.java.canonicalName
        )
    }

    /**
     * These are the seven keys that the loads register in loadingStates. Each load that calls
     * start for a key must call finish on every outcome, or the tracker stays active.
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
