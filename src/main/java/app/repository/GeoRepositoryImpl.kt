/*
 * Implements GeoRepository by forwarding each call to GeoApi and converting the reply. Estimates
 * and search results become Address values through AddressMapper. Delivery-time and price-time
 * replies are copied field by field into DeliveryTime and PriceTime. Location and geocoded
 * coordinates pass through unchanged. No state is kept between calls, and API errors reach the
 * caller through the returned Single.
 */
package app.repository

import app.api.GeoApi
import app.repository2.GeoRepository
import io.reactivex.rxjava3.core.Single
import location.UserLocation
import mapping.AddressMapper
import model.Address
import model.DeliveryTime
import model.PriceTime

class GeoRepositoryImpl(
    private val geoRemoteDataSource: GeoApi,
    private val mapper: AddressMapper,
) : GeoRepository {

    /**
     * cityId and estimatePrice may be null and are forwarded as they are; mapper.toAddress turns
     * the estimate into an Address.
     */
    override fun getAddressPrice(latitude: Double, longitude: Double, cityId: Int?, estimatePrice: Boolean?): Single<Address> =
        geoRemoteDataSource.getEstimate(latitude, longitude, cityId, estimatePrice).map(mapper::toAddress)

    override fun searchAddresses(cityId: Int, word: String, lat: Double?, lng: Double?): Single<List<Address>> =
        geoRemoteDataSource.searchAddresses(cityId, word, lat, lng).map(mapper::toAddresses)

    /**
     * Only minutes and text are taken from the reply; a null time is sent to the API as is.
     */
    override fun getDeliveryTime(time: Long?): Single<DeliveryTime> =
        geoRemoteDataSource.getDeliveryTime(time).map { DeliveryTime(it.minutes, it.text) }

    override fun getLocation(): Single<UserLocation> = geoRemoteDataSource.getLocation()

    // The street goes as the address and the house as its sub-address.
    override fun resolveCoordinates(cityId: Int, geoAddress: Address): Single<Pair<Double, Double>> =
        geoRemoteDataSource.geocodeAddress(cityId, geoAddress.house.orEmpty(), geoAddress.street.orEmpty())

    /**
     * Copies price and minutes from the API reply into a PriceTime.
     */
    override fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTime> =
        geoRemoteDataSource.getPriceTime(latitude, longitude).map { PriceTime(it.price, it.minutes) }
}
