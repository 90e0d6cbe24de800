package dto

/** Categories, products and tags of a catalog or of a search. */
data class CatalogPage(val productInfos: List<ProductInfoEntity>?, val items: List<CatalogItemShort>?, val tags: List<CategoryTagEntity>?)
