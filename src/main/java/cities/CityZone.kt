/*
 * Pairs a city id with a list of points, each point itself a list of doubles.
 */
package cities

data class CityZone(val cityId: Int, val points: List<List<Double>>)
