/*
 * Assembles the home screen's content from several reactive sources. loadHomeData zips banners,
 * settings and a first catalog-and-cart snapshot, then loads the top dishes and merges all four
 * into a HomeContent. Banners, settings and top dishes are kept in a shared cache map.
 * observeCatalogAndCart streams the latest combined state, and observeCatalog reloads the top
 * dishes when the cart count or the user's phone changes.
 */
package usecase

import stories.GetStoriesUseCase
import cart.CartSubject
import app.catalog.CatalogLoader
import app.catalog.GetTopDishesUseCase
import app.catalog.SortedCatalogSubject
import app.domain.usecase.ObserveUserChangesUseCase
import adult.AdultAcceptanceSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import model.Banners
import model.Cart
import model.CatalogCategory
import model.CatalogFilter
import model.CatalogItem
import home.CatalogAndCart
import home.HomeContent
import settings.AppSettings
import auth.AuthState

class HomeScreenDataSource(
    private val sortedCatalogSubject: SortedCatalogSubject,
    private val cartSubject: CartSubject,
    private val getStoriesUseCase: GetStoriesUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val userStateSubject: ObserveUserChangesUseCase,
    private val getTopDishesUseCase: GetTopDishesUseCase,
    private val clearTopDishesUseCase: CatalogLoader,
    private val isUserAcceptAdultSubject: AdultAcceptanceSubject,
    private val executionScheduler: Scheduler
) {

    /**
     * CacheConsumer writes to this map and loadHomeData reads it through as? casts. A missing key,
     * a null value or a value of another type all count as a miss and start a fresh load.
     */
    internal val cache = mutableMapOf<String, Any?>(
        "STORIES" to null,
        "SETTINGS" to null
    )

    /**
     * Takes only the first user state. If the stream errors or completes empty, the error is
     * replaced by GuestState.
     */
    fun loadUserState(): Single<AuthState> {
        return userStateSubject.getUserChanges()
            .firstOrError()
            .onErrorReturn { AuthState.GuestState }
            .subscribeOn(executionScheduler)
    }

    // Cached values are reused; otherwise each part is loaded and stored in the cache.
    fun loadHomeData(): Single<HomeContent> {
        // A failed load never reaches doOnSuccess and is not cached, so the next call to
        // loadHomeData tries it again.
        val bannersSingle = (cache["BANNERS"] as? Banners)?.let { Single.just(it) } ?: getStoriesUseCase.getStories(null).doOnSuccess(CacheConsumer(this, "BANNERS")).subscribeOn(executionScheduler)
        val settingsSingle = (cache["SETTINGS"] as? AppSettings)?.let { Single.just(it) } ?: getSettingsUseCase.buildSingle(null).doOnSuccess(CacheConsumer(this, "SETTINGS")).subscribeOn(executionScheduler)
        val topDishesSingle = (cache["TOP_DISHES"] as? List<CatalogItem>)?.let { Single.just(it) } ?: loadTopDishes().doOnSuccess(CacheConsumer(this, "TOP_DISHES")).subscribeOn(executionScheduler)
        // zip fails as a whole if any of the three sources fails. topDishesSingle is not
        // subscribed here but later inside ContentCombiner, after the zip succeeds.
        return Single.zip(
            bannersSingle,
            settingsSingle,
            observeCatalogAndCart().firstOrError(),
            ScreenDataZipper
        )
            .flatMap(ContentCombiner(topDishesSingle))
            .subscribeOn(executionScheduler)
    }

    /**
     * combineLatest waits until every source has emitted once. After that, it emits again on each
     * change, using the latest value from the other sources.
     */
    fun observeCatalogAndCart(): Observable<CatalogAndCart> {
        return Observable.combineLatest(
            sortedCatalogSubject.observe(),
            cartSubject.observe(),
            userStateSubject.getUserChanges(),
            isUserAcceptAdultSubject.observe(),
            CatalogStateCombiner
        )
            .subscribeOn(executionScheduler)
    }

    fun observeCatalog(): Observable<List<CatalogItem>> {
        // Only this starting value reaches TopDishesLoader, which keeps and flips its own copy.
        var isFirst = true

        // Each source is deduplicated before combining. For example, a signed-in user whose cart
        // count goes from 2 to 3 emits the same phone again, which reloads the top dishes.
        val topDishesStream =
            Observable.combineLatest(
                cartSubject.observe()
                    .map(CartCountMapper)
                    .distinctUntilChanged(),
                userStateSubject.getUserChanges()
                    .map(UserPhoneMapper)
                    .distinctUntilChanged(),
                UserPhoneSelector
            )
                .flatMap(TopDishesLoader(isFirst, this))
                .subscribeOn(executionScheduler)

        // Without skip(1), subscribers would first get an empty list that no load produced.
        return topDishesStream
            .subscribeOn(executionScheduler)
            .skip(1)
    }

    /**
     * Signed-in users get the top dishes, and guests get an empty list once loadCatalog completes.
     * An error on either path also yields an empty list, so this part never fails loadHomeData.
     */
    private fun loadTopDishes(): Single<List<CatalogItem>> {
        return loadUserState()
            .flatMap {
                when (it) {
                    is AuthState.Authorized -> getTopDishesUseCase.getTopDishes(true)
                    AuthState.GuestState -> clearTopDishesUseCase.loadCatalog().toSingle { emptyList<CatalogItem>() }
                }
            }
            .onErrorReturn {
                emptyList()
            }
            .subscribeOn(executionScheduler)
    }

    private object CartCountMapper : Function<Cart, Int> {
        override fun apply(cart: Cart): Int = cart.totalCount
    }

    /**
     * An authorized user with no phone maps to a non-empty value, so TopDishesLoader still takes
     * the top-dishes path. Guests map to the empty string.
     */
    private object UserPhoneMapper : Function<AuthState, String> {
        override fun apply(userState: AuthState): String = when (userState) {
            is AuthState.Authorized -> userState.user.phone ?: "mock_phone"
            AuthState.GuestState -> ""
        }
    }

    /**
     * The cart count is dropped, but a change in it still makes combineLatest re-emit the current
     * phone.
     */
    private object UserPhoneSelector : BiFunction<Int, String, String> {
        override fun apply(cart: Int, userPhone: String): String = userPhone
    }

    private class TopDishesLoader(
        private var isFirst: Boolean,
        private val owner: HomeScreenDataSource
    ) : Function<String, ObservableSource<out List<CatalogItem>>> {

        override fun apply(userPhone: String): ObservableSource<out List<CatalogItem>> {
            // The first emission is a placeholder that the caller drops with skip(1).
            if (isFirst) {
                isFirst = false
                return Observable.just(emptyList())
            }

            // An empty phone marks a guest: the catalog loader runs and an empty list follows when
            // it completes. Errors are not caught here, so they end the observeCatalog stream.
            val loadTopDishes = {
                when(userPhone) {
                    "" -> owner.clearTopDishesUseCase.loadCatalog().toSingleDefault(emptyList<CatalogItem>()).toObservable()
                    else -> owner.getTopDishesUseCase.getTopDishes(true).toObservable()
                }
            }

            return loadTopDishes()
        }
    }

    private object ScreenDataZipper : Function3<Banners, AppSettings, CatalogAndCart, Triple<Banners, AppSettings, CatalogAndCart>> {
        override fun apply(banners: Banners, settings: AppSettings, catalogAndCart: CatalogAndCart) = Triple(banners, settings, catalogAndCart)
    }

    /**
     * For each zipped triple, maps the top-dishes result into a HomeContent, so the top dishes
     * load only after the other three parts have arrived.
     */
    private class ContentCombiner(
        private val topDishes: Single<List<CatalogItem>>
    ) : Function<Triple<Banners, AppSettings, CatalogAndCart>, SingleSource<out HomeContent>> {

        override fun apply(screenData: Triple<Banners, AppSettings, CatalogAndCart>): SingleSource<out HomeContent> {
            val (banners, settings, catalogAndCart) = screenData
            return topDishes.map(HomeContentMapper(banners, settings, catalogAndCart))
        }

        private class HomeContentMapper(
            private val banners: Banners,
            private val settings: AppSettings,
            private val catalogAndCart: CatalogAndCart
        ) : Function<List<CatalogItem>, HomeContent> {

            override fun apply(topDishes: List<CatalogItem>): HomeContent {
                return HomeContent(
                    banners = banners,
                    appSettings = settings,
                    catalogAndCart = catalogAndCart,
                    topDishes = topDishes
                )
            }
        }
    }

    /**
     * Drops the catalog filter in the middle of the triple, and passes a user only when
     * authorized, null for guests.
     */
    private object CatalogStateCombiner : Function4<Triple<List<CatalogCategory>, CatalogFilter, Map<Int, Int>>, Cart, AuthState, Boolean, CatalogAndCart> {
        override fun apply(
            catalogState: Triple<List<CatalogCategory>, CatalogFilter, Map<Int, Int>>,
            cart: Cart,
            userState: AuthState,
            isUserAcceptAdult: Boolean
        ): CatalogAndCart {
            val (categories, _, stopList) = catalogState
            val user = if (userState is AuthState.Authorized) userState.user else null
            return CatalogAndCart(categories, stopList, cart, user, isUserAcceptAdult)
        }
    }
}
