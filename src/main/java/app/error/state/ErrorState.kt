package app.error.state

import app.error.model.ErrorSource
import app.mvi.contract.InputState

/** The error screen's state; a null source means no error is shown. */
data class ErrorState(val source: ErrorSource? = null) : InputState
