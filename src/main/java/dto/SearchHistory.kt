/*
 * Search history: a title and the past queries, both nullable.
 */
package dto

data class SearchHistory(val title: String?, val queries: List<String>?)
