/*
 * Logs throwables to Android's error log under the ErrorLogger tag; report and log do the same.
 */
package logging

import android.util.Log

/** Writes failures that the screens handle themselves to the log. */
object ErrorLogger {

    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }

    /** A failure worth reporting; here it goes to the log as well. */
    fun report(e: Throwable) = log(e)
}
