/*
 * Search matches: products, plus categories described as ProductInfo.
 */
package model

data class SearchResult(val items: List<CatalogItem>, val categories: List<ProductInfo>)
