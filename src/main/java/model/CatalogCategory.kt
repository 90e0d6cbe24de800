package model

data class CatalogCategory(val id: Int, val name: String, val sortOrder: Int, val items: List<CatalogItem>)
