/*
 * Moxy view contract for the login-type picker: the list of types is replayed to reattached views,
 * while opening the SMS screen and reporting failure each run only once.
 */
package app.login.ui

import auth.LoginType
import app.view.base.BaseView
import app.view.base.BoolStateView
import app.view.base.ErrorStateView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface LoginTypesView : MvpView, BoolStateView, BaseView, ErrorStateView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoginTypes(types: List<UiLoginTypeModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSmsScreen(phone: String, type: LoginType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginFailed()
}
