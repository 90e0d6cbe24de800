/*
 * Either no date has arrived yet, or it holds the last one received.
 */
package app.network.interceptor

import java.util.Date

sealed class TimeState {
    object Uninitialized : TimeState()
    data class Initialized(val date: Date) : TimeState()
}
