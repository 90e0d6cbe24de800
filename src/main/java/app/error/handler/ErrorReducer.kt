/*
 * Reduces error actions to state: ShowError sets the source, and the exhaustive when forces a
 * branch for any new action.
 */
package app.error.handler

import app.error.state.ErrorAction
import app.error.state.ErrorState
import app.mvi.reducer.Reducer

class ErrorReducer : Reducer<ErrorAction, ErrorState> {
    override fun reduce(action: ErrorAction, state: ErrorState): ErrorState = when (action) {
        is ErrorAction.ShowError -> state.copy(source = action.source)
    }
}
