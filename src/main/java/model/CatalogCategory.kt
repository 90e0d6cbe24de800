/*
 * A catalog section with its products, tags, sort order and visibility.
 */
package model

data class CatalogCategory(val id: Int, val sortOrder: Int, val title: String?, val isVisible: Boolean, val products: List<CatalogItem>, val tags: List<TagItem>)
