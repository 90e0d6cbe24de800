package ru.obterel.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binder.TutorialFlowFragment
import app.login.ui.SmsFragment2
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obterel.android.feature.launch.LaunchFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /**
     * The launcher opens the launch screen, which loads the settings and the cart from the backend;
     * a first start goes through the tutorial, and with no one logged in the app asks for the phone.
     */
    @Test
    fun firstStartRunsTutorialThenLogin() {
        // The host setting takes effect on the next start (the debug menu restarts the app), so the
        // app's components are built again after the fixture points it at the backend.
        (RuntimeEnvironment.getApplication() as ObterelApplication).initInjector()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val fragments = controller.get().supportFragmentManager
        val resumed = mutableListOf<Class<*>>()
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                resumed += f.javaClass
            }
        }, false)
        controller.start().postCreate(null).resume().visible()

        backend.idleUntil { fragments.findFragmentById(R.id.fragment_container) is SmsFragment2 }
        assertEquals(LaunchFragment::class.java, resumed.first())
        assertTrue("$resumed", TutorialFlowFragment::class.java in resumed)
        assertTrue("$resumed", fragments.findFragmentById(R.id.fragment_container) is SmsFragment2)
    }
}
