package dto

data class CatalogPage(val categories: List<Category>, val products: List<CatalogItemShort>) {
    data class Category(val id: Int, val name: String, val sortOrder: Int)
}
