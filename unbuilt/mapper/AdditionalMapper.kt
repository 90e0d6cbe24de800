package mapper

import additionals.OrderAdditional
import model.DeliveryGroup

class AdditionalMapper {
    fun toComponents(groups: List<DeliveryGroup>): List<OrderAdditional> =
        groups.map { OrderAdditional(it.name ?: "", it.price) }
}
