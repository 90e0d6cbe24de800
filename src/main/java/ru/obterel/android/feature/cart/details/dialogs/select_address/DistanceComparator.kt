package ru.obterel.android.feature.cart.details.dialogs.select_address

import cartmodel.CartDetailsAddresses
import java.util.Comparator

class DistanceComparator : Comparator<CartDetailsAddresses> {

    /**
     * Sorts ascending by distance. A missing distance and a saved address both count as 0.0, so they
     * sort together with the nearest addresses.
     */
    override fun compare(o1: CartDetailsAddresses, o2: CartDetailsAddresses): Int {
        val distance1 = when (o1) {
            is CartDetailsAddresses.Department -> o1.distance?.toDouble() ?: 0.0
            is CartDetailsAddresses.Address -> 0.0
        }
        val distance2 = when (o2) {
            is CartDetailsAddresses.Department -> o2.distance?.toDouble() ?: 0.0
            is CartDetailsAddresses.Address -> 0.0
        }
        return compareValues(distance1, distance2)
    }
}
