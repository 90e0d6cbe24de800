package dto

data class CatalogItemShort(val id: Int, val categoryId: Int?, val name: String, val description: String?, val price: Double, val oldPrice: Double?, val image: String?, val weight: String?)
