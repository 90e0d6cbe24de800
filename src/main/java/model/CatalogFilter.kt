package model

/** A catalog sort choice. */
data class CatalogFilter(val id: Int, val title: String, val isSelected: Boolean)
