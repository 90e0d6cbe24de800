/*
 * Merges an array of results into a map from delivery type to address list; elements that are not
 * Pairs, nulls included, are dropped, and a repeated delivery type keeps the last pair.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.functions.Function
import cartmodel.CartDetailsAddresses
import kotlin.Pair

class AddressGroupMapper : Function<Array<Any?>, Map<DeliveryType, List<CartDetailsAddresses>>> {

    override fun apply(t: Array<Any?>): Map<DeliveryType, List<CartDetailsAddresses>> =
        t.filterIsInstance<Pair<DeliveryType, List<CartDetailsAddresses>>>().toMap()

    companion object {
        val instance: AddressGroupMapper = AddressGroupMapper()
    }
}
