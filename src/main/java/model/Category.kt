package model

/** A named group of products, e.g. an additional sale. */
data class Category(val products: List<CatalogItem>, val name: String)
