/*
 * Converts city, pickup point and zone DTOs into app models, with one shared PickupPointMapper
 * turning each city's pickup points into restaurants.
 */
package app.city.mapper

import cities.CityZone
import dto.City
import dto.PickupPoint
import model.Restaurant
import model.Street
import region.Region

/** Cities, their zones and their restaurants (pickup points) between the API and the app. */
class CityMapper {

    private val pickupPoints = PickupPointMapper()

    /**
     * Both accessors return the same PickupPointMapper instance.
     */
    fun pickupPointMapper(): PickupPointMapper = pickupPoints

    fun storeMapper(): PickupPointMapper = pickupPoints

    /**
     * A null restaurant list becomes an empty one, so the model always gets a list.
     */
    fun toCityDetails(city: City): model.City =
        model.City(city.id, city.name, city.latitude, city.longitude, pickupPoints.toRestaurants(city.restaurants.orEmpty()))

    fun toCities(cities: List<City>): List<model.City> = cities.map(::toCityDetails)

    /** Each delivery zone is the region of its own city. */
    fun toRegions(zones: List<CityZone>): List<Region> = zones.map { Region(it.cityId, "", listOf(it.cityId)) }

    class PickupPointMapper {

        fun toStreets(points: List<PickupPoint>): List<Street> = points.map { Street(it.id, it.name) }

        /**
         * A null work time becomes an empty string; the other fields are copied as they are.
         */
        fun toRestaurant(point: PickupPoint): Restaurant =
            Restaurant(point.id, point.cityId, point.name, point.address, point.latitude, point.longitude, workTime = point.workTime.orEmpty())

        fun toRestaurants(points: List<PickupPoint>): List<Restaurant> = points.map(::toRestaurant)
    }
}
