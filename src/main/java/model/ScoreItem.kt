/*
 * One product's rating in an order review, with a comment, a like flag and tags.
 */
package model

data class ScoreItem(val productId: Int, val rating: Int, val comment: String?, val isLiked: Boolean?, val tags: List<Int>, val quantity: Int)
