package ru.obterel.android.feature.cart.details.dialogs.select_address

import Pa.Q_2
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.functions.Function
import models.AddressModel
import kotlin.Pair

/**
 * Used as an RxJava zip combiner. Elements that are not a DeliveryType-to-address-list pair are
 * dropped before the pairs are turned into a map.
 */
class AddressGroupMapper : Function<Array<Any?>, Map<DeliveryType, List<AddressModel>>> {

    override fun apply(t: Array<Any?>): Map<DeliveryType, List<AddressModel>> =
        Q_2.x(
            Q_2.s(
                t.filterIsInstance<Pair<DeliveryType, List<AddressModel>>>()
            )
        )

    companion object {
        // The mapper keeps no state, so one shared instance serves every caller.
        val instance: AddressGroupMapper = AddressGroupMapper()
    }
}
