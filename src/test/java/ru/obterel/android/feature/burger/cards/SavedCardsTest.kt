/*
 * Runs the app under Robolectric against BackendFixture. It logs in, pays an order online through
 * the fixture's cart, and then opens the saved-cards screen through real clicks. The test then
 * reads that screen's recycler rows as plain text.
 */
package ru.obterel.android.feature.burger.cards

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.repository.BackendFixture
import model.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.OnlineInfo
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {
    /**
     * JUnit 4 builds a new instance for every test, so each test gets its own fixture, and stop
     * releases it after the test.
     */
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /** After an order paid online with a new card, the side menu opened from the home offers the saved cards, which list it. */
    @Test
    fun aCardPaidWithIsListed() {
        val activity = backend.startLoggedIn(productId = 102).get()
        // The payment finishes with blockingGet before any menu is opened, so the card already
        // exists when the saved-cards list loads.
        backend.cart.payOrder(null, PaymentType.Kind.ONLINE, 0, OnlineInfo(PaymentType.Kind.ONLINE, "cryptogram-4242", null, null, null), "anna@example.com").blockingGet()
        val tabs = backend.find(activity, MainTabsFragment::class.java)!!
        backend.find(activity, HomeFragment::class.java)!!.requireView().requireViewById<View>(R.id.ivMenu).performClick()
        val entry = tabs.requireView().requireViewById<View>(R.id.tvPayCards)
        backend.idleUntil { entry.isVisible }
        assertTrue(entry.isVisible)
        entry.performClick()
        // The lookup runs again on every poll, using safe calls, because the fragment and its view
        // only exist after the click's navigation has run; a missing view counts as zero rows.
        backend.idleUntil { (backend.find(activity, SavedCardsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler)?.childCount ?: 0) > 0 }
        val cards = backend.find(activity, SavedCardsFragment::class.java)!!.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Each row is cast to TextView, so the test expects bare text rows, and exactly one of
        // them.
        assertEquals(listOf("•••• 4242"), (0 until cards.childCount).map { (cards.getChildAt(it) as TextView).text.toString() })
    }
}
