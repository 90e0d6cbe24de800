/*
 * Turns category records and item records into CatalogCategory objects. mapCategories drives the
 * flow: it picks a shared tag list, either the one passed in or one collected from the categories,
 * and builds the set of adult category ids. For each category it then filters the items whose
 * categoryIds include that category's id and hands them to buildCategory. buildCategory maps each
 * item through the mapper from the Provider and gathers the products' tags.
 */
package app.catalog.mapper

import javax.inject.Provider
import model.CatalogCategory
import dto.CatalogItemShort
import dto.CategoryTagEntity
import dto.ProductInfoEntity

class CatalogMapper(
    private val catalogItemEntityMapper: Provider<CatalogMapper2>,
    private val categoryEntityMapper: Provider<ProductInfoMapper>
) {
    fun filterItemsByCategory(categoryId: Int, items: List<CatalogItemShort>?): List<CatalogItemShort> {
        // A null list, or an item with null categoryIds, gives no matches; an item listed under
        // several categories appears in each of them.
        return items.orEmpty().filter { item -> item.categoryIds.orEmpty().any { it == categoryId } }
    }

    fun collectTags(categoryEntities: List<ProductInfoEntity>): List<CategoryTagEntity> {
        return categoryEntities
            .flatMap { it.tags.orEmpty() }
            .distinctBy { it.id }
    }

    fun buildCategory(category: ProductInfoEntity,
                      items: List<CatalogItemShort>,
                      tags: List<CategoryTagEntity>,
                      adultsCategoryIds: Set<Int>): CatalogCategory {
        val swipeProductsDomainEntities = items.map { item ->
            catalogItemEntityMapper.get().toCatalogItem(
                item, tags,
                isAdultOnly = item.categoryIds?.any { adultsCategoryIds.contains(it) } == true,
            )
        }
        return CatalogCategory(
            id = category.id,
            sortOrder = category.sortOrder ?: 0,
            title = category.title,
            isVisible = category.isVisible,
            products = swipeProductsDomainEntities,
            tags = swipeProductsDomainEntities.flatMap { it.tags }.distinctBy { it.id },
        )
    }

    fun mapCategories(
        categoryEntities: List<ProductInfoEntity>?,
        catalogItemsEntities: List<CatalogItemShort>?,
        tagEntities: List<CategoryTagEntity>?
    ): List<CatalogCategory> {
        if (categoryEntities == null) return emptyList()
        val tags = tagEntities ?: collectTags(categoryEntities)
        val catalogCategories = mutableListOf<CatalogCategory>()
        // A null isAdult counts as not adult.
        val adultsCategoryIds = categoryEntities.filter { it.isAdult ?: false }.map { it.id }.toSet()
        for (categoryEntity in categoryEntities) {
            val categoryItemsEntities = filterItemsByCategory(categoryEntity.id, catalogItemsEntities)
            // Categories with no items are dropped, so the output can be shorter than the input
            // while keeping the input order.
            if (categoryItemsEntities.isEmpty()) continue
            catalogCategories.add(
                buildCategory(
                    categoryEntity, categoryItemsEntities,
                    tags, adultsCategoryIds
                )
            )
        }
        return catalogCategories
    }

}
