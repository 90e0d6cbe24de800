/*
 * Moxy view contract for checkout compensations: the latest compensations list is kept and
 * replayed to reattached views, while the login error is shown only once.
 */
package app.checkout.view

import app.view.base.BaseView
import model.Compensation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CheckoutCompensationsView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(compensations: List<Compensation>, currents: List<Int>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginError()
}
