package dto

data class SearchHistory(val queries: List<String>)
