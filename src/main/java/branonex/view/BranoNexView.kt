/*
 * Declares the Moxy view commands for the bonus program screen. Methods with
 * AddToEndSingleStrategy keep only their latest call in the view state and replay it when a view
 * reattaches. OneExecutionStateStrategy commands such as showBranoNex and showTitle run once and
 * are not replayed.
 */
package branonex.view

import app.view.base.BaseView
import app.view.base.ErrorStateView
import model.BonusProgram
import model.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.bonus.details.CodeSettings

interface BranoNexView : MvpView, BaseView, ErrorStateView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBranoNex(branoNex: BonusProgram, paymentPercent: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDocument(url: String, typeCode: CodeSettings.CodeType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTitle(name: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentPercent(paymentPercent: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgramInfo(info: User.Card, program: BonusProgram)
}
