package navmenu

import androidx.annotation.StringRes

/**
 * An entry of the side menu: its title and the link it opens (or a navigation url the menu knows).
 */
data class NavItem(@StringRes val title: Int, val url: String)
