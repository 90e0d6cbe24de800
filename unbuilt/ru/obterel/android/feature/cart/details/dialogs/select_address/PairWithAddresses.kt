package ru.obterel.android.feature.cart.details.dialogs.select_address

import delivery.Delivery
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.functions.Function
import models.AddressModel
import kotlin.Pair

/**
 * Tags an address list with the type of the delivery it was loaded for, so the results can be
 * grouped later by AddressGroupMapper.
 */
class PairWithAddresses(private val delivery: Delivery) : Function<List<AddressModel>, Pair<DeliveryType, List<AddressModel>>> {

    override fun apply(list: List<AddressModel>): Pair<DeliveryType, List<AddressModel>> =
        pairWithAddresses(list)

    fun pairWithAddresses(addresses: List<AddressModel>): Pair<DeliveryType, List<AddressModel>> =
        delivery.type() to addresses
}
