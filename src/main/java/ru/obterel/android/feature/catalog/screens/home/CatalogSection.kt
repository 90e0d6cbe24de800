package ru.obterel.android.feature.catalog.screens.home

import catalog.CartModels
import model.TagItem

/**
 * One catalog row: the category as its chip shows it, its products as cards, and the tags
 * (subcategories) it can be narrowed to, with the selected one.
 */
data class CatalogSection(
    val rowData: CartModels.Category,
    val products: List<CartModels.CartProduct>,
    val tags: List<TagItem> = emptyList(),
    val selectedTagId: Int? = null
)
