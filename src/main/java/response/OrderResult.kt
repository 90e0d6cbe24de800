package response

import dto.CartDto
import dto.CatalogPage

/** The cart after a delivery choice or time, with the stop list and the catalog of the chosen point. */
data class OrderResult(val cart: CartDto, val stopList: List<CartDto.Item>?, val catalog: CatalogPage?)
