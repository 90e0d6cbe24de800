/*
 * Checks that TimeWaiter(500L) runs the first wrapped action, drops one that comes with no time
 * passed, and runs one that comes 600 ms later, past the 500 ms wait.
 */
package utils

import android.app.Application
import android.os.SystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeWaiterTest {

    @Test
    fun secondTapWithinTheWaitIsDroppedAndALaterOneRuns() {
        val waiter = TimeWaiter(500L)
        var runs = 0
        // Starting 1 s in puts the first call more than the wait past the fake clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        waiter.timeWaitDecorator { runs++ }
        waiter.timeWaitDecorator { runs++ }
        assertEquals(1, runs)

        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        waiter.timeWaitDecorator { runs++ }
        assertEquals(2, runs)
    }
}
