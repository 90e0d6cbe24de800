/*
 * Checks how BaseFragment.handleError presents errors inside the real MainActivity. An
 * ApiException shows its message, or the default server error when it has none, and any other
 * exception shows that default, all in a snackbar. A CartException names a cancelled promotion in
 * a dialog. A bare BaseFragment subclass is added without a container once the launch has settled
 * on the login screen. Each error gets a second of looper time, then the newest snackbar or dialog
 * text is read back.
 */
package app.view.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiException
import app.login.ui.SmsFragment2
import app.repository.BackendFixture
import dto.CartDto
import exception.CartException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.obterel.android.MainActivity
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseFragmentStateTest {

    class PlainFragment : BaseFragment()

    private val backend = BackendFixture()
    private lateinit var activity: MainActivity
    /**
     * Added without a container, so it has no view on screen and only its error handling is
     * exercised.
     */
    private val fragment = PlainFragment()

    @Before
    fun start() {
        (RuntimeEnvironment.getApplication() as ObterelApplication).initInjector()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The launch has left for the login flow, whose arrival would otherwise drop the snackbars shown before it.
        backend.idleUntil { backend.find(activity, SmsFragment2::class.java)?.isResumed == true }
        activity.supportFragmentManager.beginTransaction().add(fragment, "plain").commitNow()
    }

    @After
    fun stop() = backend.stop()

    private fun handle(error: Throwable) {
        fragment.handleError(error)
        // One second of clock lets the snackbar or dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The text of the newest error snackbar over the activity. */
    private fun snackbar(): CharSequence? {
        // Collects every TextView with the snackbar message id across the whole view tree, and the
        // last match is taken as the newest.
        fun texts(view: View): List<CharSequence> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.takeIf { it.id == R.id.message }?.text)
        return texts(activity.window.decorView).lastOrNull()
    }

    /**
     * Reads the most recently shown dialog's standard message view.
     */
    private fun dialog(): CharSequence? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text

    private fun item(name: String) = CartDto.Item(1, name, 100.0, 1.0, 1.0, 0.0, null, null, null)

    @Test
    fun serverErrorShowsItsMessageAndAnyOtherTheDefaultError() {
        val serverError = activity.getString(R.string.server_error_message)
        handle(ApiException(null))
        assertEquals(serverError, snackbar().toString())
        handle(ApiException("Ресторан закрыт"))
        assertEquals("Ресторан закрыт", snackbar().toString())
        handle(IllegalStateException("internal"))
        assertEquals(serverError, snackbar().toString())
    }

    @Test
    fun cartErrorNamesTheCancelledPromotionFromStopListThenCart() {
        val cart = CartDto(1, 1, 1, listOf(item("Пицца в подарок")), null, 0.0, 0.0, null, null, null)
        handle(CartException("refused", cart, listOf(item("Ролл за рубль"))))
        // With stop-list items present, the promotion named comes from them rather than from the
        // cart; the trailing space is part of the expected text.
        assertEquals("Акция \"Ролл за рубль\" отменена. ", dialog().toString())
        handle(CartException("refused", cart, null))
        // Without stop-list items, the cart's own item names the promotion.
        assertEquals("Акция \"Пицца в подарок\" отменена. ", dialog().toString())
        handle(CartException("Корзина устарела", null, emptyList()))
        // With no cart and an empty list, the exception's own message goes to a snackbar instead
        // of a dialog.
        assertEquals("Корзина устарела", snackbar().toString())
    }
}
