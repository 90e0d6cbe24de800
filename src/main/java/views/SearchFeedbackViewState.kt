/*
 * Each method records its call through CommandViewState.command with the strategy
 * SearchFeedbackView declares.
 */
package views

import model.FeedbackModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import viewstates.CommandViewState

/**
 * Moxy view state for SearchFeedbackView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class SearchFeedbackViewState : CommandViewState<SearchFeedbackView>(), SearchFeedbackView {

    override fun showModel(value: FeedbackModel) = command("showModel", AddToEndSingleStrategy::class) { it.showModel(value) }

    override fun showLoading(value: Boolean) = command("showLoading", AddToEndSingleStrategy::class) { it.showLoading(value) }

    /**
     * Queued if no view is attached and delivered once, so the result reaches the next view but is
     * not repeated after that.
     */
    override fun onSubmitFinished(isFinished: Boolean) =
        command("onSubmitFinished", OneExecutionStateStrategy::class) { it.onSubmitFinished(isFinished) }

    /**
     * The same rule holds for the photo error.
     */
    override fun showError() = command("showError", OneExecutionStateStrategy::class) { it.showError() }
}
