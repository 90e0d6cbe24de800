package navigation

import com.github.terrakok.cicerone.NavigatorHolder

/** The holder of a host screen's navigator, under the name its screens give it. */
typealias LoginHolder = NavigatorHolder
