/*
 * Pairs a flag saying whether the cart's city has any available or open restaurant with the
 * external menu items. The cart stream is reduced to its city id, repeated ids are dropped, and
 * each new id triggers a restaurant load. Both streams start with a default value, so
 * combineLatest emits (false, empty list) right away.
 */
package app.catalog

import cart.CartSubject
import external.ExternalItemsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import menu.BurgerMenuItem
import model.Cart
import model.Restaurant
import app.usecase.RestaurantsByCityUseCase

/**
 * Объединяет в себе источник внешних айтемов с информацией об видимости информации по ресторанам в корзине
 */
class CombinedItemsSource(
    private val externalItemsUseCase: ExternalItemsUseCase,
    private val cartSubject: CartSubject,
    private val getDepartments: RestaurantsByCityUseCase,
    private val executionScheduler: Scheduler
) {

    fun observeItems(): Observable<Pair<Boolean, List<BurgerMenuItem>>> {
        // A failed restaurant load becomes an empty list, and so maps to false instead of ending
        // the stream.
        val isDepVisibleObservable = cartSubject.observe()
            .map(CartIdMapper)
            .distinctUntilChanged()
            .flatMap { cartId ->
                getDepartments.loadRestaurants(cartId)
                    .onErrorReturn { listOf() }
                    .toObservable()
            }
            .map(HasVisibleDeps)
            .startWithItem(false)
            .subscribeOn(executionScheduler)

        // The external items are fetched once per subscription, and a failure yields an empty
        // list.
        val cartItemsObservable = externalItemsUseCase.execute()
            .onErrorReturn { listOf() }
            .toObservable()
            .startWithItem(listOf())
            .subscribeOn(executionScheduler)

        return Observable
            .combineLatest(isDepVisibleObservable, cartItemsObservable, CartItemsPairCombiner)
    }

    private object HasVisibleDeps : Function<List<Restaurant>, Boolean> {

        /**
         * True when at least one restaurant is available or open; an empty list gives false.
         */
        override fun apply(deps: List<Restaurant>): Boolean =
            deps.count { it.isAvailable() || it.isOpen() } > 0

    }

    private object CartIdMapper : Function<Cart, Int> {

        /**
         * Consecutive carts without a city id share Int.MIN_VALUE, so together they trigger only
         * one load.
         */
        override fun apply(cart: Cart): Int = cart.cityId() ?: Int.MIN_VALUE

    }

    private object CartItemsPairCombiner : BiFunction<Boolean, List<BurgerMenuItem>, Pair<Boolean, List<BurgerMenuItem>>> {

        override fun apply(
            isDepsVisible: Boolean,
            items: List<BurgerMenuItem>
        ): Pair<Boolean, List<BurgerMenuItem>> = isDepsVisible to items

    }

}
