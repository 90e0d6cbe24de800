/*
 * Lists the ways a product list can be sorted as a sealed, serializable set: four fixed objects
 * and a Price value that carries its direction.
 */
package sorting

import kotlinx.serialization.Serializable

/** A way to order the products of a list; Price orders by ascending or descending price. */
@Serializable
sealed class SortType {
    @Serializable
    data object Popular : SortType()

    @Serializable
    data object Rating : SortType()

    @Serializable
    data object Newest : SortType()

    @Serializable
    data object Discount : SortType()

    @Serializable
    data class Price(val ascending: Boolean) : SortType()

    companion object {
        /** The order a list starts with. */
        fun Default(): SortType = Popular
    }
}
