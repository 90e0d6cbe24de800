/*
 * A title with a list of search history strings.
 */
package model

data class SearchHistory(val title: String?, val history: List<String>)
