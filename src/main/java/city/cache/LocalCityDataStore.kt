/*
 * Keeps one list of cities in memory and serves lookups over it as RxJava Singles and a Maybe.
 * Each lookup reads the list only when it is subscribed.
 */
package city.cache

import dto.City
import dto.PickupPoint
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** In-memory store of the cities last received, with their restaurants; each save replaces them all. */
class LocalCityDataStore {

    /**
     * Volatile, so lookups subscribed on one thread see a list that was saved on another.
     */
    @Volatile
    private var cities: List<City> = emptyList()

    fun saveCities(list: List<City>): Single<Boolean> = Single.fromCallable {
        cities = list
        true
    }

    fun getCachedCities(): Single<List<City>> = Single.fromCallable { cities }

    /** Errors when no stored city has the id. */
    fun getCity(id: Int): Single<City> = Single.fromCallable {
        cities.find { it.id == id } ?: throw NoSuchElementException("City $id not found")
    }

    fun getStores(cityId: Int): Single<List<PickupPoint>> = Single.fromCallable {
        // An unknown city, or one with no restaurants, gives an empty list rather than an error.
        cities.find { it.id == cityId }?.restaurants.orEmpty()
    }

    fun getStore(id: Int): Maybe<PickupPoint> = Maybe.fromCallable {
        // Searches the restaurants of every city. When none has the id, the callable returns null
        // and the Maybe completes empty.
        cities.flatMap { it.restaurants.orEmpty() }.find { it.id == id }
    }
}
