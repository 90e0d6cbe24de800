/*
 * Moxy view for promo event screens. Each start and end command runs once and is not replayed when
 * the view attaches again.
 */
package promo.view

import app.view.base.BaseView
import app.view.base.BoolStateView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PromoEventView : MvpView, BoolStateView, BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoEventsStart()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoEventsEnd()
}
