/*
 * Finds the enclosing MainTabsFragment by walking parentFragment upward, starting from the
 * fragment itself, to run code on it or to fetch its router; getTabRouter throws when none is
 * found.
 */
package extensions

import androidx.fragment.app.Fragment
import navigation.AppRouter
import ru.obterel.android.MainTabsFragment

/** Runs the block on the MainTabsFragment that holds this fragment (or is it), if there is one. */
fun Fragment.withMainFragment(block: MainTabsFragment.() -> Unit) {
    // With no MainTabsFragment up the chain the block is skipped.
    generateSequence(this) { it.parentFragment }.filterIsInstance<MainTabsFragment>().firstOrNull()?.block()
}

/** The router of the tab this fragment is shown in: that of the enclosing MainTabsFragment. */
fun Fragment.getTabRouter(): AppRouter =
    generateSequence(this) { it.parentFragment }.filterIsInstance<MainTabsFragment>().first().router
