/*
 * Drives MainActivity under Robolectric against a BackendFixture that starts the user logged in,
 * then works the main tabs through the drawer, back presses, a story and a push intent. Each test
 * gets the activity from the fixture, finds fragments with backend.find and polls
 * backend.idleUntil before asserting, so every check runs only after the awaited state has
 * appeared. The drawer helper is shared by two tests and returns the tabs it checked, and the
 * fixture is stopped after every test.
 */
package ru.obterel.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment

/** The main tabs of a returning user: the drawer and back, the stories, a push's action. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own fixture, and stop()
     * releases it afterwards.
     */
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /** Draws the window: the drawer slides (open or shut) only as it is drawn. */
    private fun draw(activity: MainActivity) = activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))

    /** Opens the side menu of the tabs, then back closes it and keeps the tabs. */
    private fun openTheDrawerAndCloseItWithBack(activity: MainActivity): MainTabsFragment {
        // The tabs must already be present; the !! fails the test at once if they are not.
        val tabs = backend.find(activity, MainTabsFragment::class.java)!!
        val drawer = tabs.requireView().findViewById<DrawerLayout>(R.id.drawerLayout)!!
        tabs.openDrawer()
        // The wait redraws on every poll because the drawer advances only while it is drawn, and
        // the open state is read right after that draw.
        backend.idleUntil { draw(activity); drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // The back press goes through the dispatcher, so the open drawer's back handling takes it
        // before any fragment is popped.
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { draw(activity); !drawer.isDrawerOpen(GravityCompat.START) }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The tabs still being resumed shows that the press was spent on the drawer and not on
        // leaving the tabs.
        assertTrue(tabs.isResumed)
        return tabs
    }

    /** Back first closes the open drawer and keeps the tabs; a screen opened over them goes back to them. */
    @Test
    fun backClosesTheDrawerThenLeavesAScreenOverTheTabs() {
        // Starting with productId 101 differs from the plain start in
        // tabsAfterTheCityChoiceAreTheRoot, where the same back sequence ends by finishing the
        // activity.
        val activity = backend.startLoggedIn(productId = 101).get()
        val tabs = openTheDrawerAndCloseItWithBack(activity)

        tabs.openBonusCardFlow()
        // The wait is for the bonus card screen to be resumed, not merely added, so that the back
        // press lands on it.
        backend.idleUntil { backend.find(activity, BranoNexFragment::class.java)?.isResumed == true }
        activity.onBackPressedDispatcher.onBackPressed()
        // Success means the screen has been removed from the fragment manager, after which the
        // tabs must be resumed again.
        backend.idleUntil { backend.find(activity, BranoNexFragment::class.java) == null }
        assertTrue(backend.find(activity, MainTabsFragment::class.java)!!.isResumed)
    }

    /** Tabs reached through the city choice (an empty cart): back closes the drawer, then leaves the app. */
    @Test
    fun tabsAfterTheCityChoiceAreTheRoot() {
        val activity = backend.startLoggedIn().get()
        openTheDrawerAndCloseItWithBack(activity)
        // The helper's back press already closed the drawer, so this one has nothing left to pop
        // and finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** Closing a story returns to the home inside the main tabs. */
    @Test
    fun closingAStoryReturnsToTheHome() {
        val activity = backend.startLoggedIn().get()
        // The stories row lives in the home fragment's view, and the wait below covers the adapter
        // filling it later.
        val stories = backend.find(activity, HomeFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvStories)!!
        backend.idleUntil { stories.childCount > 0 }
        // The story plays on by itself, so its close button is tapped as soon as it shows.
        var shown = false
        // The callbacks are registered recursively (true) so they also fire for banners in child
        // fragment managers; shown keeps performClick's result, which is true only when the close
        // button has a click listener.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is BannerFragment) shown = f.requireView().findViewById<View>(R.id.btnClose)!!.performClick()
            }
        }, true)
        // Tapping the first story opens the pager, and the callback above closes it as soon as the
        // banner resumes.
        stories.getChildAt(0).performClick()
        // Both conditions are needed, because shown can already be true while the pager is still
        // being removed.
        backend.idleUntil { shown && backend.find(activity, BannerPagerFragment::class.java) == null }
        assertTrue(shown)
        assertTrue(backend.find(activity, HomeFragment::class.java)!!.isResumed)
        assertTrue(backend.find(activity, MainTabsFragment::class.java)!!.isResumed)
    }

    /** A push tapped while the app runs hands its action to the main tabs: show_cart opens the cart (an empty one leaves at once). */
    @Test
    fun pushActionReachesTheTabs() {
        // The controller is kept rather than the activity, because newIntent is delivered through
        // it, as when a push is tapped while the app runs.
        val controller = backend.startLoggedIn(productId = 102)
        // The action extra show_cart is what routes to the cart, and productId 102 gives the user
        // a cart to open.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("action", "show_cart"))
        backend.idleUntil { backend.find(controller.get(), CartDeliveryFragment::class.java)?.isResumed == true }
        assertTrue(backend.find(controller.get(), CartDeliveryFragment::class.java)!!.isResumed)
    }
}
