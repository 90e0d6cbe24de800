package app.mapper2

import geo.ZoneCalculator
import item.OrderItem
import model.Address
import model.Restaurant
import order.Order

class OrderMapper {
    /**
     * Zone is -1 when either the cart address or the restaurant is missing; the restaurant name is
     * null without a restaurant.
     */
    fun map(domain: Order, cartAddress: Address?, department: Restaurant?): OrderItem =
        department?.let {
            OrderItem(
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
            OrderItem(domain.id, domain.date, null, -1)
        }


}
