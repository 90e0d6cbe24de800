/*
 * Tests the city and geo repositories over the shared backend. CityRepository loads the startup
 * city list and a city's stores, and resolves the current city's name from the cache.
 * GeoRepositoryImpl searches addresses and prices points on the map. Both build their own GeoApi
 * from the fixture's factory.
 */
package app.repository

import android.app.Application
import app.api.GeoApi
import app.city.mapper.CityMapper
import city.cache.LocalCityDataStore
import mapping.AddressMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoRepositoryTest {
    private val backend = BackendFixture()
    private val cities = CityRepository(LocalCityDataStore(), backend.api.create(GeoApi::class.java), CityMapper(), backend.cache)
    private val geo = GeoRepositoryImpl(backend.api.create(GeoApi::class.java), AddressMapper())

    @After fun stop() = backend.stop()

    @Test
    fun loadsCitiesWithTheirRestaurantsAndTheCurrentCityName() {
        // Destructuring takes only the first component of the startup data, the city list.
        val (list) = cities.getStartupData().blockingGet()

        assertEquals(listOf("Москва", "Казань"), list.map { it.name })
        assertEquals(listOf("На Тверской", "На Арбате"), cities.getStores(1).blockingGet().map { it.name })
        assertEquals("ул. Баумана, 5", cities.getStore(21).blockingGet()!!.address)
        // Changing the cached city id alone changes the returned name, so the name is resolved
        // from the cached id.
        backend.cache.setCityId(2)
        assertEquals("Казань", cities.getCurrentCityName().blockingGet())
    }

    @Test
    fun suggestsAddressesAndPricesAPointInTheZoneOnly() {
        val found = geo.searchAddresses(1, "Тверская", null, null).blockingGet()

        assertEquals("ул. Тверская, 7", found.single().title)
        assertEquals(1, geo.getAddressPrice(55.76, 37.61, null, true).blockingGet().cityId)
        assertEquals(45, geo.getPriceTime(55.76, 37.61).blockingGet().minutes)
        // A point outside the delivery zones makes the request fail; runCatching turns the thrown
        // error into a failed result.
        assertEquals(true, runCatching { geo.getPriceTime(10.0, 10.0).blockingGet() }.isFailure)
    }
}
