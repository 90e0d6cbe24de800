/*
 * Declares geographic lookups: coordinates to an Address, text search of addresses within a city,
 * delivery time, the user's location, and coordinates back from an Address.
 */
package app.repository2

import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import location.UserLocation
import model.Address
import model.DeliveryTime
import model.PriceTime

interface GeoRepository {
    fun getAddressPrice(latitude: Double, longitude: Double, cityId: Int?, estimatePrice: Boolean?): Single<Address>
    fun searchAddresses(cityId: Int, word: String, lat: Double?, lng: Double?): Single<List<Address>>
    fun getDeliveryTime(time: Long?): Single<DeliveryTime>
    fun getLocation(): Single<UserLocation>
    /**
     * The result is a bare Pair of Doubles, so the type does not name its order, whereas the other
     * methods here take latitude before longitude.
     */
    fun resolveCoordinates(cityId: Int, geoAddress: Address): Single<Pair<Double, Double>>
    fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTime>
}
