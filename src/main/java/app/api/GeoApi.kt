/*
 * Declares the Retrofit geography endpoints: cities and zones, address search, geocoding and
 * estimates, saved addresses, pickup points, delivery time and price. Each method maps to one
 * request, which is sent when its Single is subscribed.
 */
package app.api

import dto.Address
import dto.City
import dto.DeliveryTime
import dto.PickupPoint
import dto.PriceTime
import cities.CityZone
import io.reactivex.rxjava3.core.Single
import location.UserLocation
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoApi {

	/**
	 * A null time leaves the time parameter off the request.
	 */
	@GET("geo/delivery-time")
	fun getDeliveryTime(@Query("time") time: Long?): Single<DeliveryTime>

	/**
	 * cityId and estimatePrice are nullable, and Retrofit drops a null query parameter. Either can
	 * therefore be left out, while lat and lng are always sent.
	 */
	@GET("geo/estimate")
	fun getEstimate(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("cityId") cityId: Int?, @Query("estimatePrice") estimatePrice: Boolean?): Single<Address>

	@GET("geo/pickup-points")
	fun getPickupPoints(@Query("cityId") cityId: Int): Single<List<PickupPoint>>

	@GET("geo/cities")
	fun cities(): Single<Pair<List<City>, List<CityZone>>>

	@GET("geo/location")
	fun getLocation(): Single<UserLocation>

	@GET("geo/geocode")
	fun geocodeAddress(@Query("cityId") cityId: Int, @Query("sub") sub: String, @Query("address") address: String): Single<Pair<Double, Double>>

	@GET("geo/search")
	fun searchAddresses(@Query("cityId") cityId: Int, @Query("word") word: String, @Query("lat") lat: Double?, @Query("lng") lng: Double?): Single<List<Address>>

	@DELETE("geo/addresses/{addressId}")
	fun deleteAddress(@Path("addressId") addressId: Int): Single<Boolean>

	@GET("geo/price-time")
	fun getPriceTime(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<PriceTime>

	/**
	 * Passing null for cityId or limit omits that parameter from the query string.
	 */
	@GET("geo/addresses")
	fun getUserAddresses(@Query("cityId") cityId: Int?, @Query("limit") limit: Int?): Single<List<Address>>

	@POST("geo/addresses")
	fun updateUserAddress(@Body geoAddress: Address): Single<Boolean>
}
