/*
 * Turns a failure into an error state. It decides whether to blame the device or the backend, then
 * dispatches ShowError through the MVI base, which applies ErrorReducer.
 */
package app.error

import app.mvi.BaseMviViewModel
import app.error.handler.ErrorReducer
import app.error.model.ErrorSource
import app.error.state.ErrorAction
import app.error.state.ErrorState
import network.ConnectionManager
import java.net.UnknownHostException

class ErrorStateViewModel(
    private val connectionManager: ConnectionManager
) : BaseMviViewModel<ErrorState, ErrorAction>(
    ErrorState(),
    ErrorReducer()
) {

    /**
     * A null throwable gives FROM_DEVICE. With strictly, connectivity is ignored and only
     * throwable.cause is checked: an UnknownHostException gives FROM_DEVICE, and anything else
     * gives FROM_BACKEND. Without strictly, online gives FROM_BACKEND and offline gives
     * FROM_DEVICE.
     */
    fun reportError(throwable: Throwable?, strictly: Boolean = false) {
        if (throwable != null) {
            val cause = throwable.cause
            if (strictly && cause is UnknownHostException) {
                dispatch(ErrorAction.ShowError(ErrorSource.FROM_DEVICE))
            } else {
                if (strictly) {
                    dispatch(ErrorAction.ShowError(ErrorSource.FROM_BACKEND))
                } else
                    if (connectionManager.isOnline()) {
                        dispatch(ErrorAction.ShowError(ErrorSource.FROM_BACKEND))
                    } else {
                        dispatch(ErrorAction.ShowError(ErrorSource.FROM_DEVICE))
                    }
            }
        } else {
            dispatch(ErrorAction.ShowError(ErrorSource.FROM_DEVICE))
        }
    }
}
