/*
 * Holds the last date passed in; a null date leaves the state as it was.
 */
package app.network.interceptor

import java.util.Date

class TimeService {

    public var state: TimeState = TimeState.Uninitialized
        private set

    fun updateDate(date: Date?) {
        state = TimeState.Initialized(date ?: return)
    }
}
