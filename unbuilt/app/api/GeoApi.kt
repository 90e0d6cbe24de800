package app.api

import dto.Address
import dto.City
import dto.DeliveryTime
import dto.PickupPoint
import dto.PriceTime
import cities.CityZone
import io.reactivex.rxjava3.core.Single

interface GeoApi {

	fun getDeliveryTime(time: Long?): Single<DeliveryTime>

	fun getEstimate(lat: Double, lng: Double, cityId: Int?, estimatePrice: Boolean?): Single<Address>

	fun getPickupPoints(cityId: Int): Single<List<PickupPoint>>

	fun cities(): Single<Pair<List<City>, List<CityZone>>>

	fun geocodeAddress(cityId: Int, sub: String, address: String): Single<Pair<Double, Double>>

	fun searchAddresses(cityId: Int, word: String, lat: Double?, lng: Double?): Single<List<Address>>

	fun deleteAddress(addressId: Int): Single<Boolean>

	fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTime>

	fun getUserAddresses(cityId: Int?, limit: Int?): Single<List<Address>>

	fun updateUserAddress(geoAddress: Address): Single<Boolean>
}
