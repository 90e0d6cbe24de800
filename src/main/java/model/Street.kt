/*
 * A street with its id and name.
 */
package model

data class Street(val id: Int, val name: String)
