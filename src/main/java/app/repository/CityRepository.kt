/*
 * Supplies city, region, street and store data. Startup data is kept in memory and also saved
 * locally, and the local copy is used when the server request fails. Store lookups read only from
 * LocalCityDataStore, and street lists come only from the server's pickup points. The current city
 * is taken from the id held in AppCache.
 */
package app.repository

import app.api.GeoApi
import app.city.mapper.CityMapper
import model.City
import model.Restaurant
import model.Street
import region.Region
import app.repository2.CityRepository as CityRepositoryApi
import app.util.toDisplayName
import city.cache.LocalCityDataStore
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache

class CityRepository(
    private val localCityDataStore: LocalCityDataStore,
    private val geoRemoteDataSource: GeoApi,
    private val mapper: CityMapper,
    private val cache: AppCache,
) : CityRepositoryApi {

    /**
     * Set only after a successful remote cities request, and reused only when its city list is
     * non-empty.
     */
    private var cachedEntities: Pair<List<City>, List<Region>>? = null

    /**
     * A null display name becomes an empty string.
     */
    override fun getCurrentCityName(): Single<String> = localCityDataStore
        .getCity(cache.getCityId()).map { city ->
            mapper
                .toCityDetails(city).name
                .toDisplayName()
                .orEmpty()
        }

    override fun getStreets(cityId: Int): Single<List<Street>> = geoRemoteDataSource
        .getPickupPoints(cityId)
        .map { pickupPoints -> mapper.pickupPointMapper().toStreets(pickupPoints) }

    /**
     * Once the cache holds at least one city, no request is made. An empty remote list is cached
     * but still causes a new request on the next call.
     */
    override fun getStartupData(): Single<Pair<List<City>, List<Region>>> {
        val cached = cachedEntities
        if (cached != null && cached.first.isNotEmpty()) {
            return Single.just(cached)
        }
        return geoRemoteDataSource
            .cities()
            .doOnSuccess { (cities, regions) -> cachedEntities = Pair(mapper.toCities(cities), mapper.toRegions(regions)) }
            .flatMap { list -> localCityDataStore.saveCities(list.first).map { list } }
            // On a failed request the locally stored cities are used, without regions.
            .onErrorResumeNext {
                // Also covers a failed saveCities. This fallback result is not cached, so the next
                // call tries the server again.
                localCityDataStore.getCachedCities().map { Pair(it, emptyList()) }
            }
            .map { pair -> Pair(mapper.toCities(pair.first), mapper.toRegions(pair.second)) }
    }

    /**
     * Completes empty when the local store has no store with this id.
     */
    override fun getStore(id: Int): Maybe<Restaurant> =
        localCityDataStore
            .getStore(id)
            .map { item -> mapper.storeMapper().toRestaurant(item) }

    override fun getStores(cityId: Int): Single<List<Restaurant>> =
        localCityDataStore
            .getStores(cityId)
            .map { items -> mapper.storeMapper().toRestaurants(items) }
}
