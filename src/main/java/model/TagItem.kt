/*
 * A product tag with a color, an icon and an optional parent tag.
 */
package model

data class TagItem(val id: Int, val name: String, val color: String?, val parentId: Int?, val icon: String)
