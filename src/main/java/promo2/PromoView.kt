/*
 * Declares the Moxy view commands for promo screens: only the latest promo change is replayed to a
 * reattached view, while the two Int promo commands run once and are not replayed.
 */
package promo2

import app.view.base.BaseView
import entity.PromoEvent
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PromoView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoChanges(promoCancelled: PromoEvent?, promoNew: PromoEvent?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showActivePromo(activePromo: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showActiveAndRemovedPromos(inActivePromo: Int, removePromo: Int)
}
