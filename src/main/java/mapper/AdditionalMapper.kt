/*
 * Maps delivery groups to order extras; a missing name becomes an empty string.
 */
package mapper

import additionals.OrderAdditional
import domain.DeliveryGroup

class AdditionalMapper {
    fun toComponents(groups: List<DeliveryGroup>): List<OrderAdditional> =
        groups.map { OrderAdditional(it.name ?: "", it.price) }
}
