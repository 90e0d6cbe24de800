package model

data class CatalogItem(val id: Int, val categoryId: Int?, val name: String, val description: String?, val price: Double, val oldPrice: Double?, val imageUrl: String?, val weight: String?)
