/*
 * The presenter drives the sheet through these calls. Moxy keeps the latest showLoading and
 * showFinalMessage for a recreated view, while finish is applied once and then dropped.
 */
package mvp

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The order cancellation sheet: the reason form, or the final amount of a cancelled order. */
interface CancelOrderView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isEnabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFinalMessage(finalPrice: Float, phoneNumber: String)
}
