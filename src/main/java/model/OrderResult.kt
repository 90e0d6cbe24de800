package model

/** The cart after a delivery choice or time, with the items that went out of stock and the catalog of the chosen point. */
data class OrderResult(val cart: Cart, val stopList: List<CartItem>?, val catalog: List<CatalogCategory>?)
