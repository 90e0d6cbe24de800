/*
 * Moxy view contract for the gift picker: the gift list is kept for views that attach again, while
 * the parent notice runs once.
 */
package gift

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface GiftTypeView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGifts(gifts: List<GiftItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyParentChanged()
}
