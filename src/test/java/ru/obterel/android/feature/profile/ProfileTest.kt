/*
 * Runs the edit-profile flow through the UI of a logged-in session against BackendFixture, and
 * checks the stored user through the fixture's user repository.
 */
package ru.obterel.android.feature.profile

import android.widget.TextView
import app.repository.BackendFixture
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /**
     * The profile opens from the side menu's name; an invalid e-mail is refused without a request,
     * then name, gender, birthday and e-mail are saved and the menu shows the new name.
     */
    @Test
    fun profileSavesAndTheMenuShowsTheNewName() {
        val activity = backend.startLoggedIn().get()
        val tabs = backend.find(activity, MainTabsFragment::class.java)!!
        tabs.requireView().requireViewById<TextView>(R.id.tvName).performClick()
        backend.idleUntil { backend.find(activity, EditProfileFlowFragment::class.java)?.isResumed == true }
        val profile = backend.find(activity, EditProfileFlowFragment::class.java)!!
        // Name and e-mail go in through the binding's input layouts, while gender and birthday are
        // set directly on the presenter, without their pickers.
        profile.binding.regNameInputLayout.text = "Мария"
        profile.binding.regEmailInputLayout.text = "maria@"
        profile.presenter.setGender(2)
        profile.presenter.setBirthday(Date(700_000_000_000))
        profile.binding.regButton.performClick()
        // The refused save is detected through the e-mail field's error. A null name on the stored
        // user shows that nothing was saved.
        backend.idleUntil { profile.binding.regEmailInputLayout.error != null }
        assertEquals(null, backend.user.loadUser().blockingGet().name)

        profile.binding.regEmailInputLayout.text = "maria@example.com"
        profile.binding.regButton.performClick()
        backend.idleUntil { tabs.isResumed && tabs.requireView().requireViewById<TextView>(R.id.tvName).text.toString() == "Мария" }
        val saved = backend.user.loadUser().blockingGet()
        // The birthday is compared in whole seconds, as time divided by 1000, so only the seconds
        // need to survive the round trip.
        assertEquals(listOf("Мария", "maria@example.com", 2, Date(700_000_000_000).time / 1000), listOf(saved.name, saved.email, saved.gender, saved.birthDate!!.time / 1000))
        assertEquals("Мария", tabs.requireView().requireViewById<TextView>(R.id.tvName).text.toString())
    }
}
