/*
 * Declares what the stop-list presenter can tell its sheet, with Moxy strategies deciding what is
 * replayed.
 */
package stoplist

import app.view.base.BaseView
import cartmodel.StopListMessage
import model.CartItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The stop-list sheet: one of a confirmation, items over their maximum, or an ingredient change to approve. */
interface ChangeIngredientsView : MvpView, BaseView {

    /**
     * AddToEndSingle keeps only the latest call of each method for views that attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConfirmation(items: MutableList<CartItem>, title: String, okText: String, cancelText: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRemoveItems(items: MutableList<CartItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showApproval(items: List<CartItem>, message: StopListMessage)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)

    /**
     * Runs once and is never replayed, so a recreated sheet does not finish again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onFinished(isNavigateToMenu: Boolean)
}
