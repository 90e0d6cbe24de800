/*
 * Checks AppRouter.resetStack with Cicerone's stock AppNavigator over one container in a bare
 * activity. After a root screen and two pushes, resetting must leave the root screen shown. The
 * fragment tag in the container is compared with the screen key once the main looper has run the
 * pending transactions.
 */
package navigation

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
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
class AppRouterTest {

    class ScreenFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(inflater.context)
    }

    private lateinit var activity: FragmentActivity
    /**
     * A field, so setUp can hand it to Cicerone before any command is sent.
     */
    private val router = AppRouter()

    private fun screen(key: String) = FragmentScreen(key) { ScreenFragment() }

    private fun current(): String? {
        // Navigator transactions are committed asynchronously, so the looper is idled before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(CONTAINER)?.tag
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        val cicerone = Cicerone.create(router)
        // With the navigator set at once, router commands are applied immediately instead of
        // buffered.
        cicerone.getNavigatorHolder().setNavigator(AppNavigator(activity, CONTAINER))
    }

    @Test
    fun resetStackReturnsToTheRootScreen() {
        router.newRootScreen(screen("A"))
        router.navigateTo(screen("B"))
        router.navigateTo(screen("C"))
        // B and C are both dropped, leaving A, the screen set by newRootScreen.
        router.resetStack()
        assertEquals("A", current())
    }

    private companion object {
        const val CONTAINER = 0x7f0b0001
    }
}
