package dto

/** A group of products offered in addition to the cart. */
data class AdditionalSale(val name: String, val items: List<CatalogItemShort>)
