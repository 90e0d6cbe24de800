/*
 * A region with its id, its name and the ids of its cities.
 */
package region

data class Region(val id: Int, val name: String, val cityIds: List<Int>)
