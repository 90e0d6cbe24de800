/*
 * Request body with delivery type, city, address, department and stop-list strategy.
 */
package app.data.request

import dto.Address

data class DeliveryRequest(val cityId: Int?, val deliveryTypeStatic: String, val address: Address?, val department: Int?, val stopListStrategy: String)
