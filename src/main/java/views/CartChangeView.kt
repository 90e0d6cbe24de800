/*
 * Declares the change picker's calls and the Moxy strategy each keeps: the render is replayed to a
 * view that reattaches, while the result and closing run once.
 */
package views

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The cash change picker: the order sum with the banknotes to pay it with.
 */
interface CartChangeView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderChange(amountClean: Float, banknotes: List<Int>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendResult()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
