/*
 * Maps a ClosestSelfDelivery to a DeliveryClosestSelfModel, adding the department name and a zone
 * computed from the cart address and department coordinates.
 */
package app.mapper2

import geo.ZoneCalculator
import ru.obterel.android.model.DeliveryClosestSelfModel
import model.Address
import model.Restaurant
import delivery.ClosestSelfDelivery

class OrderMapper {
    /**
     * The zone is -1 whenever the department or the cart address is null. With no department, the
     * name is null as well, and only the id and date are copied.
     */
    fun map(domain: ClosestSelfDelivery, cartAddress: Address?, department: Restaurant?): DeliveryClosestSelfModel =
        department?.let {
            DeliveryClosestSelfModel(
                domain.id,
                domain.date,
                it.name,
                cartAddress?.let { address ->
                    ZoneCalculator.calculateZone(
                        address.latitude,
                        address.longitude,
                        it.latitude,
                        it.longitude
                    )
                } ?: -1
            )
        } ?: run {
            DeliveryClosestSelfModel(domain.id, domain.date, null, -1)
        }


}
