/*
 * A parcelable step of the delivery price scale.
 */
package ru.obterel.android.feature.paid_delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of the delivery price scale: from [minAmount] of the cart sum the delivery costs
 * [price]; a null price marks the minimum order sum, below which there is no delivery.
 */
@Parcelize
data class DeliveryLevel(val minAmount: Double, val price: Double?) : Parcelable {

    /**
     * Inclusive: a sum exactly equal to minAmount, e.g. 500.0 against 500.0, already reaches the
     * step.
     */
    fun isApplicable(sum: Double): Boolean = sum >= minAmount
}
