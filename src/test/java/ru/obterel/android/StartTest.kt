/*
 * Takes a new user from a cold Robolectric start through the launch screen, the tutorial, phone
 * login, the SMS code and the city choice to the catalog home, then checks that a later start
 * skips whatever is already done. launch records each resumed fragment class in a list and taps
 * the tutorial's Skip as it appears. askCode, typeCode and chooseCity drive the phone, code and
 * city screens, while items and texts read list counts and visible text for the waits. Each step
 * polls backend.idleUntil before asserting, and the fixture's server hands back the codes it sent
 * through lastCode.
 */
package ru.obterel.android

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binder.TutorialFlowFragment
import app.login.ui.toPhoneInputListener
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class StartTest {
    /**
     * Each test gets its own fixture, which is stopped after the test.
     */
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /**
     * A new user from the launcher: the launch screen, the tutorial (left with Skip), the phone
     * with a way to get the code, a wrong code, a changed number and then its code from the server,
     * the city, and the main tabs' home with the seed's categories and products; the next start
     * goes straight to the tabs.
     */
    @Test
    fun newUserReachesCatalogAndNextStartGoesStraightThere() {
        // The host setting takes effect on the next start (the debug menu restarts the app), so the
        // app's components are built again after the fixture points it at the backend.
        (RuntimeEnvironment.getApplication() as ObterelApplication).initInjector()
        // launch's callback fills this list in resume order, nested fragments included, and its
        // first two entries must be the launch screen and then the tutorial.
        val resumed = mutableListOf<Class<*>>()
        val controller = launch(resumed)
        val activity = controller.get()

        // The phone screen counts as ready once its list of ways to get the code has at least one
        // item.
        backend.idleUntil { items(backend.find(activity, LoginFromCartFragment::class.java)?.view, R.id.authRv) > 0 }
        assertEquals(listOf(LaunchFragment::class.java, TutorialFlowFragment::class.java), resumed.take(2))
        // Back from the phone returns to the tutorial, whose Skip comes back to the phone.
        (backend.find(activity, LoginFromCartFragment::class.java)!!.requireView().findViewById<View>(R.id.phoneInput) as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The focus block set just above, on the field of the screen being left, keeps that field
        // from taking focus while the screen goes, as askCode also does.
        activity.onBackPressedDispatcher.onBackPressed()
        // Two tutorial resumes, together with a filled list of ways to get the code, mean the
        // round trip ended back on the phone screen.
        backend.idleUntil { resumed.count { it == TutorialFlowFragment::class.java } == 2 && items(backend.find(activity, LoginFromCartFragment::class.java)?.view, R.id.authRv) > 0 }
        val login = backend.find(activity, LoginFromCartFragment::class.java)!!
        assertEquals(2, resumed.count { it == TutorialFlowFragment::class.java })
        // The server records the code it sends for this number, and lastCode reads it back.
        val sms = askCode(activity, login, "79990000001")
        val code = backend.server.lastCode("79990000001")!!
        // During the countdown only its timer shows, no way to resend yet.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.repeatBtn, R.id.repeat, R.id.repeatTimer).map { sms.findViewById<View>(it)!!.visibility })
        // Every digit is shifted by one modulo 10, so the typed code differs from the real one in
        // each place: 0917 becomes 1028.
        typeCode(sms, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // The error label appearing confirms that the wrong code was rejected and the SMS screen
        // stayed.
        backend.idleUntil { sms.findViewById<View>(R.id.smsCodeErrorLabel)!!.visibility == View.VISIBLE }
        // Changing the number comes back to the same phone screen, where another number gets its code.
        sms.findViewById<View>(R.id.changeNumberButton)!!.performClick()
        // The number change returns to the same login instance, which is why login.isResumed can
        // be checked on the object held from before.
        backend.idleUntil { login.isResumed && items(login.view, R.id.authRv) > 0 }
        assertTrue(login.isResumed)
        // The second number's code is typed exactly as sent, which completes the login and leads
        // on to the city list.
        typeCode(askCode(activity, login, "79990000002"), backend.server.lastCode("79990000002")!!)

        // These are the category and product names the home must show after the first city is
        // chosen.
        val seed = listOf("Пицца", "Роллы", "Напитки", "Пиво", "Маргарита", "Пепперони")
        // Index 0 is the first row of the city list, and chooseCity waits until every expected
        // name is on screen.
        val shown = chooseCity(activity, 0, seed)
        // The message carries the texts actually shown, so a failure reports them.
        assertTrue("$shown", shown.containsAll(seed))

        // The first activity is torn down fully before the next launch, as when the app is closed.
        controller.pause().stop().destroy()
        // The list is cleared so that the second start's record holds only its own screens.
        resumed.clear()
        val next = launch(resumed)
        backend.idleUntil { items(backend.find(next.get(), HomeFragment::class.java)?.view, R.id.rvCatalog) > 0 }
        assertTrue("$resumed", HomeFragment::class.java in resumed)
        // None of the onboarding screens may resume on the second start.
        assertFalse("$resumed", listOf(TutorialFlowFragment::class.java, LoginFromCartFragment::class.java, SelectCityFragment::class.java).any { it in resumed })
    }

    /**
     * A first start left on the phone screen, with neither a login nor a city: on the next start
     * the phone screen comes again, and after the login the city list, as on a first start; the
     * chosen city's home shows its delivery time and the catalog.
     */
    @Test
    fun laterStartWithoutCityAsksForTheCity() {
        (RuntimeEnvironment.getApplication() as ObterelApplication).initInjector()
        // The first start is left on the phone screen with no login done, so its record of resumed
        // screens is not needed.
        val first = launch(mutableListOf())
        backend.idleUntil { items(backend.find(first.get(), LoginFromCartFragment::class.java)?.view, R.id.authRv) > 0 }
        first.pause().stop().destroy()

        // The second start shows the phone screen again, because no login was stored.
        val activity = launch(mutableListOf()).get()
        backend.idleUntil { items(backend.find(activity, LoginFromCartFragment::class.java)?.view, R.id.authRv) > 0 }
        typeCode(askCode(activity, backend.find(activity, LoginFromCartFragment::class.java)!!, "79990000003"), backend.server.lastCode("79990000003")!!)
        // Казань, whose deliveries take 40 minutes.
        val kazan = listOf("Доставка ~40 мин", "Пицца", "Маргарита")
        // Index 1 is the second row of the city list.
        val shown = chooseCity(activity, 1, kazan)
        assertTrue("$shown", shown.containsAll(kazan))
    }

    /** Starts the launcher, noting each resumed screen in [resumed]. */
    private fun launch(resumed: MutableList<Class<*>>): ActivityController<MainActivity> {
        // The callbacks are registered after create but before start, so every fragment resume of
        // this start is recorded, the first one included.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // A class is appended on every resume, so a screen resumed twice appears twice in
                // the list.
                resumed += f.javaClass
                // The tutorial's pages turn by themselves, so Skip is tapped as soon as it shows.
                if (f is TutorialFlowFragment) f.requireView().findViewById<View>(R.id.skip)!!.performClick()
            }
        }, true)
        // The rest of the lifecycle runs up to visible, so views are attached and can take clicks.
        return controller.start().postCreate(null).resume().visible()
    }

    /** Enters [phone] on the phone screen and asks for its code; returns the code screen. */
    private fun askCode(activity: MainActivity, login: LoginFromCartFragment, phone: String): View {
        // The phone is validated through the presenter's phone listener instead of being typed
        // into the field.
        login.presenter.toPhoneInputListener().validate(phone)
        // Under Robolectric's legacy graphics the phone field's text layout stays stale, so the field
        // must not take the focus back while the screen leaves (the stale layout throws there).
        (login.requireView().findViewById<View>(R.id.phoneInput) as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The first row of the list of ways to get the code is tapped, and the backend decides
        // which way that row offers.
        login.requireView().findViewById<RecyclerView>(R.id.authRv)!!.getChildAt(0).performClick()
        // The code screen must be resumed before its view is returned.
        backend.idleUntil { backend.find(activity, SmsFragment::class.java)?.isResumed == true }
        return backend.find(activity, SmsFragment::class.java)!!.requireView()
    }

    /** Taps the city at [index] in the city list; returns the home's texts once they hold [expected]. */
    private fun chooseCity(activity: MainActivity, index: Int, expected: List<String>): List<String> {
        // The wait comes before the tap because getChildAt returns null on an empty RecyclerView.
        backend.idleUntil { items(backend.find(activity, SelectCityFragment::class.java)?.view, R.id.citiesList) > 0 }
        backend.find(activity, SelectCityFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.citiesList)!!
            .getChildAt(index).performClick()
        // shown() returns an empty list until the home fragment and its view exist, so the wait
        // can poll it without failing.
        fun shown() = backend.find(activity, HomeFragment::class.java)?.view?.let(::texts).orEmpty()
        backend.idleUntil { shown().containsAll(expected) }
        // The texts are read again after the wait, so the returned list is the one that met the
        // condition.
        return shown()
    }

    /**
     * Returns the adapter's item count for the list with id list inside view, or 0 when the view,
     * the list or the adapter is missing, so waits can poll before a screen exists.
     */
    private fun items(view: View?, list: Int) = view?.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0

    /**
     * Puts one character into each of the four code fields in order; a code shorter than four
     * characters makes code[i] throw.
     */
    private fun typeCode(view: View, code: String) =
        listOf(R.id.editCode1, R.id.editCode2, R.id.editCode3, R.id.editCode4)
            .forEachIndexed { i, id -> view.findViewById<EditText>(id)!!.setText(code[i].toString()) }

    /**
     * Gathers the text of every TextView under view, depth-first in child order; views of any
     * other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
