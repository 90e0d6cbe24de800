/*
 * Returns the given ids unchanged, or an empty list for null.
 */
package comments

/** Maps the kitchen comment ids of a product to the comments it offers. */
class KitchenCommentEntity {
    fun toModifiers(ids: List<Int>?): List<Int> = ids.orEmpty()
}
