/*
 * Defines a catalog sort as one of four fields plus one of two directions.
 */
package model

/** A catalog sort choice: the field and the direction. */
data class CatalogFilter(val field: SortField, val direction: SortDirection) {
    enum class SortField { DEFAULT, TOP, PRICE, RATING }
    enum class SortDirection { ASK, DESC }
}
