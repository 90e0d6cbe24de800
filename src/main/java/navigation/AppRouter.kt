/*
 * Each method forwards to exactly one Cicerone Router command, so these names add no behavior of
 * their own.
 */
package navigation

import app.navigation.Screens
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/**
 * The app's router: Cicerone's Router with the names its screens call.
 */
open class AppRouter : Router() {

    /** Replaces the current screen, so back does not return to it. */
    fun swapScreen(screen: Screen) = replaceScreen(screen)

    /**
     * Same command as swapScreen: both replace the current screen.
     */
    fun replaceWith(screen: Screen) = replaceScreen(screen)

    /** Returns to the root screen of the chain. */
    fun resetStack() = backTo(null)

    /**
     * Calls Cicerone's exit, which removes the current screen from the chain.
     */
    fun back() = exit()

    /** Leaves the current screen for [screen], the one that shows its result. */
    fun exitWithResult(screen: Screen) = replaceScreen(screen)

    /** Closes the whole chain; it starts again at the main tabs' home. */
    fun finish() = newRootScreen(Screens.mainTabsScreen())
}
