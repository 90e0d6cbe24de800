/*
 * Declares read-only lookups for cities, streets and stores. getStartupData delivers the city and
 * region lists together as one Pair, and getStore is a Maybe, so it can complete with no store for
 * an id.
 */
package app.repository2

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import model.City
import model.Restaurant
import model.Street
import region.Region

interface CityRepository {
    fun getCurrentCityName(): Single<String>
    fun getStreets(cityId: Int): Single<List<Street>>
    fun getStartupData(): Single<Pair<List<City>, List<Region>>>

    fun getStores(cityId: Int): Single<List<Restaurant>>
    fun getStore(id: Int): Maybe<Restaurant>
}
