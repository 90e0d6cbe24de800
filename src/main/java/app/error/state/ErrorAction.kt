/*
 * Actions for the error reducer; ShowError is the only one.
 */
package app.error.state

import app.error.model.ErrorSource
import app.mvi.contract.MviAction

sealed interface ErrorAction : MviAction {
    data class ShowError(val source: ErrorSource) : ErrorAction
}
