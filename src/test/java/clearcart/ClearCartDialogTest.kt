/*
 * Shows ClearCartDialog in a plain activity and checks the answer it sends back through the
 * fragment result API: true for the positive button, false for the negative.
 */
package clearcart

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearCartDialogTest {

    /** Shows the dialog as the cart screen does, taps [button] and returns what the cart screen receives. */
    private fun answer(button: Int): Boolean? {
        val results = mutableListOf<Boolean>()
        // Each answer builds a fresh activity, so results from the two taps never mix.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity, so the AppCompat alert dialog is
        // built with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val host = controller.get()
        // These request and result keys must match what the dialog sends; otherwise nothing
        // arrives and the answer is null.
        host.supportFragmentManager.setFragmentResultListener("ru.cybernevod.sushisell.request_key", host) { _, bundle ->
            results += bundle.getBoolean("result_key")
        }
        val dialog = ClearCartDialog.newInstance()
        dialog.show(host.supportFragmentManager, "ClearCartDialog")
        // Idling commits the show transaction, so dialog.dialog exists before its button is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (dialog.dialog as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no result arrived, or when more than one did, either of which fails the
        // comparison.
        return results.singleOrNull()
    }

    @Test
    fun confirmClearsAndCancelKeepsTheCart() {
        assertEquals(true, answer(DialogInterface.BUTTON_POSITIVE))
        assertEquals(false, answer(DialogInterface.BUTTON_NEGATIVE))
    }
}
