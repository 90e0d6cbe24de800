package model

data class SearchHistory(val queries: List<String>)
