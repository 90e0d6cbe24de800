/*
 * Compares elapsedRealtime with the time of the last run, where zero means none has run yet. With
 * 500 ms, after a run at 1000 a call at 1300 is dropped without moving lastRun, and a call at 1500
 * runs.
 */
package utils

import android.os.SystemClock

/** A click gate: a block runs only when [waitMillis] have passed since the last block it let through. */
class TimeWaiter(private val waitMillis: Long = 500L) {
    private var lastRun = 0L

    fun timeWaitDecorator(block: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastRun != 0L && now - lastRun < waitMillis) return
        lastRun = now
        block()
    }
}
