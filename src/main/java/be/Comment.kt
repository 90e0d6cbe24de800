package be

import kotlinx.serialization.Serializable

/** A kitchen comment offered for a product (an ingredient to leave out). */
@Serializable
data class Comment(val id: Int, val text: String)
