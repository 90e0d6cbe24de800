/*
 * Calls MainActivity.handleError with different error types and reads what appears. That can be a
 * fragment dialog found by its class name as tag, a platform AlertDialog taken from ShadowDialog,
 * or snackbar texts gathered from the window's view tree. Every test starts from a fresh first
 * launch that has reached SmsFragment2 in the fragment container.
 */
package ru.obterel.android.view.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.login.ui.SmsFragment2
import app.repository.BackendFixture
import com.google.android.material.snackbar.Snackbar
import delivery.DeliveryError
import errors.AppError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import promo.dialog.PromoEventIsNotValidDialog
import ru.obterel.android.MainActivity
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import java.time.Duration

/** BaseActivity.handleError picks a dialog or a snackbar over the current screen by the error's type. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityErrorTest {
    private val backend = BackendFixture()
    private lateinit var activity: MainActivity

    /** A first start runs through the launch screen and the tutorial to the phone screen, a BaseFragment the snackbars go on. */
    @Before
    fun start() {
        (RuntimeEnvironment.getApplication() as ObterelApplication).initInjector()
        // setup takes the activity through creation and resume; idleUntil then lets the launch
        // screens pass until SmsFragment2 fills the container.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SmsFragment2 }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SmsFragment2)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Advances the main looper's clock by the given seconds and runs what falls due, so snackbars
     * appear and time out without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Hands [e] to the activity and returns the texts of the snackbars then shown; waits for them to time out after. */
    private fun snackbarsAfter(e: Throwable): List<String> {
        activity.handleError(e)
        idle(1)
        val texts = mutableListOf<String>()
        fun walk(view: View, inBar: Boolean) {
            // A TextView counts only inside a SnackbarLayout. The flag is passed down the tree, so
            // texts nested deeper in the bar are collected too.
            val bar = inBar || view is Snackbar.SnackbarLayout
            if (bar && view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), bar)
        }
        walk(activity.window.decorView, false)
        // Without this, a second snackbarsAfter in the same test would also return the earlier
        // bar's text.
        idle(5)
        return texts
    }

    @Test
    fun titledErrorOpensTheErrorDialogWithTheDetails() {
        // A titled error shows no snackbar. The dialog's description must contain error_text
        // formatted with E42, and the description also serves as the failure message.
        assertEquals(emptyList<String>(), snackbarsAfter(AppError.TitledError(null, "E42")))
        val dialog = activity.supportFragmentManager.findFragmentByTag(BaseInfoDialog::class.java.name) as BaseInfoDialog
        assertTrue(dialog.describe(), dialog.describe().contains(activity.getString(R.string.error_text, "E42")))
    }

    @Test
    fun eventsErrorOpensTheEventsDialog() {
        activity.handleError(AppError.EventsError(listOf("Autumn")))
        idle(1)
        val dialog = activity.supportFragmentManager.findFragmentByTag(PromoEventIsNotValidDialog::class.java.name)
        // The dialog printed as text is the failure message; its arguments must mention the event
        // name that was passed in.
        assertTrue("$dialog", dialog is PromoEventIsNotValidDialog && dialog.argumentsDescription().contains("Autumn"))
    }

    @Test
    fun deliveryErrorOpensTheAlertOnlyForAnInvalidDepartment() {
        // The error carries the code of INVALID_DEPARTMENT_DELIVERY, the one case in which an
        // alert, and no snackbar, is expected.
        val invalid = DeliveryError.Reason.INVALID_DEPARTMENT_DELIVERY.code()
        assertEquals(emptyList<String>(), snackbarsAfter(DeliveryError("Unavailable", invalid)))
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(activity.getString(R.string.delivery_no), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Any other code, here the invalid one plus one, shows the error's own message as a
        // snackbar. The latest dialog is still the same alert, so no new dialog was opened.
        assertEquals(listOf("Closed"), snackbarsAfter(DeliveryError("Closed", invalid + 1)))
        assertSame(alert, ShadowDialog.getLatestDialog())
    }

    @Test
    fun messageErrorShowsItsTextAndAnyOtherErrorTheDefault() {
        assertEquals(listOf("Out of stock"), snackbarsAfter(AppError.MessageError("Out of stock")))
        // A throwable with no case of its own falls back to common_error in a snackbar.
        assertEquals(listOf(activity.getString(R.string.common_error)), snackbarsAfter(IllegalStateException("boom")))
        // Neither of these errors opens a platform dialog or the BaseInfoDialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(activity.supportFragmentManager.findFragmentByTag(BaseInfoDialog::class.java.name))
    }
}
