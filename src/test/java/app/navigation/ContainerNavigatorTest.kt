/*
 * Drives ContainerNavigator through a Cicerone router in a bare activity and reads which fragment
 * tag sits in a container after each command. A navigator built without a parent router handles
 * swap and back on its own fragment stack. One built with a parent and a host fragment's child
 * manager turns back into a step back in the parent. Every screen fragment's root carries the
 * inner container id, so any shown screen can host a child navigator.
 */
package app.navigation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContainerNavigatorTest {

    /** A screen; the host one holds a nested container for a child navigator. */
    class ScreenFragment : Fragment() {
        /**
         * Giving every root the INNER id means that once HOST is shown, its child fragment manager
         * finds a container with that id in HOST's own view.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = INNER }
    }

    private lateinit var activity: FragmentActivity

    private fun screen(key: String) = FragmentScreen(key) { ScreenFragment() }

    /**
     * Navigator transactions are committed asynchronously, so the main looper is idled before
     * reading. The tag read here is what the tests compare with each screen key.
     */
    private fun current(manager: FragmentManager, container: Int): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return manager.findFragmentById(container)?.tag
    }

    /**
     * Each router gets its own Cicerone holder with the navigator set at once, so commands are
     * applied immediately rather than buffered.
     */
    private fun router(navigator: ContainerNavigator) =
        AppRouter().also { Cicerone.create(it).getNavigatorHolder().setNavigator(navigator) }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The content view is replaced with a bare FrameLayout carrying OUTER, the container the
        // root navigators work in.
        activity.setContentView(FrameLayout(activity).apply { id = OUTER })
    }

    @Test
    fun withoutParentSwapAndBackWorkOnItsOwnStack() {
        val router = router(ContainerNavigator(activity, null, OUTER))
        router.navigateTo(screen("A"))
        router.navigateTo(screen("B"))
        // Swapping replaces B with C, so the stack is A then C, and back therefore lands on A
        // rather than B.
        router.swapScreen(screen("C"))
        assertEquals("C", current(activity.supportFragmentManager, OUTER))
        router.back()
        assertEquals("A", current(activity.supportFragmentManager, OUTER))
    }

    @Test
    fun withParentBackExitsTheParentInsteadOfPoppingItsOwnStack() {
        val parent: Router = router(ContainerNavigator(activity, null, OUTER))
        parent.navigateTo(screen("P"))
        parent.navigateTo(screen("HOST"))
        // Calling current first flushes the pending transactions, so HOST is attached before its
        // child manager is used.
        val host = activity.supportFragmentManager.also { current(it, OUTER) }.findFragmentById(OUTER)!!
        val child = router(ContainerNavigator(activity, parent, INNER, host.childFragmentManager))
        child.navigateTo(screen("C1"))
        child.navigateTo(screen("C2"))
        assertEquals("C2", current(host.childFragmentManager, INNER))

        // The child stack holds C1 and C2, yet back goes to the parent, which pops HOST and
        // reveals P.
        child.back()
        assertEquals("P", current(activity.supportFragmentManager, OUTER))
    }

    private companion object {
        const val OUTER = 0x7f0b0001
        const val INNER = 0x7f0b0002
    }
}
