/*
 * Expands cities into area entries. Each city yields one inactive City whose umaId is the source
 * city's id and whose name is copied, and the results are flattened in input order.
 */
package app.mapper

import model.City

class CityAreaMapper {
    fun citiesToAreas(cities: List<City>): List<City> =
        cities
            .mapNotNull { cityToAreas(it) }
            .flatten()

    fun cityToAreas(city: City): List<City> =
        mutableListOf<City>().apply {
            add(City(umaId = city.id, name = city.name, isActive = false))
        }
}
