package home

import model.Cart
import model.CatalogCategory
import model.User

/** The catalog with its stop list, the cart, the user (null for a guest) and the 18+ acceptance. */
data class CatalogAndCart(
    val categories: List<CatalogCategory>,
    val stopList: Map<Int, Int>,
    val cart: Cart,
    val user: User?,
    val isUserAcceptAdult: Boolean
)
