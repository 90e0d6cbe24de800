/*
 * Declares the suggestion form's calls without BaseView: the model and loading keep their latest
 * state for a reattached view, while the submit result and the photo error are delivered once.
 */
package views

import model.FeedbackModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The suggestion form of the search: its photos, the sending state and the result. */
interface SearchFeedbackView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showModel(value: FeedbackModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSubmitFinished(isFinished: Boolean)

    /** A photo could not be attached. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError()
}
