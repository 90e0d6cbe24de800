package ru.obterel.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.obterel.android.feature.launch.LaunchFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensLaunchScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue("$shown", shown is LaunchFragment)
    }
}
