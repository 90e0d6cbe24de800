package navigation

/** An entry of the side menu. */
data class BurgerMenuItem(val title: String, val categoryCode: String?)
