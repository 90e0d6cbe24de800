package cartmodel

/** The server's note that an ingredient of some cart items is replaced; the user approves it or removes the items. */
data class StopListMessage(val ingredientId: Int, val text: String?, val isApproved: Boolean)
