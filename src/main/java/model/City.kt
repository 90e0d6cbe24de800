/*
 * A city with its coordinates and restaurants, or an area entry from the city list.
 */
package model

/**
 * isActive is declared outside the primary constructor, so equals ignores it and copy resets it to
 * true.
 */
data class City(val id: Int, val name: String, val latitude: Double?, val longitude: Double?, val restaurants: List<Restaurant>) {
    /** False for the areas of the city list (CityAreaMapper), which are made inactive. */
    var isActive: Boolean = true
        private set

    /** An area of the city list; umaId is the id of its city. */
    constructor(umaId: Int, name: String, isActive: Boolean) : this(umaId, name, null, null, emptyList()) {
        this.isActive = isActive
    }
}
