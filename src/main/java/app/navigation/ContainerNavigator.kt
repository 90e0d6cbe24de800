/*
 * Cicerone navigator for one fragment container that hides the soft keyboard before every command,
 * passes back presses to a parent router when one is given, and sets its own transition animations
 * when the replaced fragment is not a BaseFragment.
 */
package app.navigation

import ru.obterel.android.R
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.view.base.BaseFragment
import utils.KeyboardUtils

open class ContainerNavigator(
    activity: FragmentActivity,
    private val parentRouter: Router?,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : AppNavigator(activity, containerId, fragmentManager, fragmentFactory) {

    override fun back() {
        // Commits queued transactions first, so back handling sees the current fragment stack.
        fragmentManager.executePendingTransactions()
        // exit() returns Unit, so super.back() runs only when parentRouter is null; with a parent,
        // the whole container is left through it.
        parentRouter?.exit() ?: super.back()
    }

    override fun applyCommand(command: Command) {
        KeyboardUtils.hideKeyboard(activity)
        super.applyCommand(command)
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
        // Runs after the superclass setup, so these animations replace any set there; with no
        // current fragment none are set.
        if (currentFragment != null && currentFragment !is BaseFragment) {
            // enter, exit, popEnter and popExit animation resources (by name: aapt keeps type 0x01
            // for attrs, so the anim ids the code gave as numbers can't keep their values)
            fragmentTransaction.setCustomAnimations(
                R.anim.nav_enter,
                R.anim.nav_exit,
                R.anim.nav_pop_enter,
                R.anim.nav_pop_exit
            )
        }
    }
}
