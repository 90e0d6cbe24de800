package ru.obterel.android.feature.cart.details.dialogs.select_address

import models.AddressModel
import java.util.Comparator

class DistanceComparator : Comparator<AddressModel> {

    /**
     * Sorts ascending by distance. A missing distance and a placeholder both count as 0.0, so they
     * sort together with the nearest addresses.
     */
    override fun compare(o1: AddressModel, o2: AddressModel): Int {
        val distance1 = when (o1) {
            is AddressModel.Address -> o1.distance() ?: 0.0
            is AddressModel.Placeholder -> 0.0
        }
        val distance2 = when (o2) {
            is AddressModel.Address -> o2.distance() ?: 0.0
            is AddressModel.Placeholder -> 0.0
        }
        return compareValues(distance1, distance2)
    }
}
