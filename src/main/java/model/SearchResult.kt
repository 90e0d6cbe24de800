package model

data class SearchResult(val query: String, val items: List<CatalogItem>)
