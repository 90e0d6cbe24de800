package categories

/** A side-menu section the server lists. */
data class Category(val id: Int, val title: String, val categoryCode: String?)
