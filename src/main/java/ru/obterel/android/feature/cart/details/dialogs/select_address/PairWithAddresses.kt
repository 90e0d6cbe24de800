/*
 * Tags an address list with the type of the Delivery given at construction, producing the Pair
 * shape that AddressGroupMapper collects into its map; apply and pairWithAddresses return the same
 * result.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import delivery.Delivery
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.functions.Function
import cartmodel.CartDetailsAddresses
import kotlin.Pair

class PairWithAddresses(private val delivery: Delivery) : Function<List<CartDetailsAddresses>, Pair<DeliveryType, List<CartDetailsAddresses>>> {

    override fun apply(list: List<CartDetailsAddresses>): Pair<DeliveryType, List<CartDetailsAddresses>> =
        pairWithAddresses(list)

    fun pairWithAddresses(addresses: List<CartDetailsAddresses>): Pair<DeliveryType, List<CartDetailsAddresses>> =
        delivery.type to addresses
}
