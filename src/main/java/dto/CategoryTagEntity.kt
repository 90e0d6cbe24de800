/*
 * A category tag with an optional color and parentId.
 */
package dto

data class CategoryTagEntity(val id: Int, val name: String, val color: String?, val parentId: Int?)
