/*
 * Gives SearchFeedbackPresenter a SearchFeedbackViewState from the views package as its command
 * store.
 */
package ru.obterel.android.presenter

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.SearchFeedbackViewState

class `SearchFeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state for the presenter.
     */
    override fun getViewState(): MvpViewState<*> {
        return SearchFeedbackViewState()
    }
}
