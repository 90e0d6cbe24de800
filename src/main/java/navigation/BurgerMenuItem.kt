package navigation

/** An entry of the side menu. */
data class BurgerMenuItem(val id: String, val title: String, val url: String?)
