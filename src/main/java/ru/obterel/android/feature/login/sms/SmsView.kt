/*
 * Lists what SmsCodePresenter may ask of the code screen. Each annotation decides whether Moxy
 * keeps the latest call for a recreated view or delivers it once.
 */
package ru.obterel.android.feature.login.sms

import auth.LoginType
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The code entry screen: which channel the code comes by, the resend countdown, the check result.
 */
interface SmsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAuthScreen(phone: String, authType: LoginType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCodeError(error: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBackConfirmDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestCodeFocus()

    /**
     * Called without an argument, it hides the progress.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean = false)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(appUrl: String?, webUrl: String?)

    /**
     * second is the seconds left: 60 down to 0 from the presenter's timer, or 0 when a request
     * fails.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateResendTimer(second: Int, authType: LoginType)

    /**
     * In SmsCodePresenter this is called only after a passed code check, with isSkipped false.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendResult(isSkipped: Boolean, loginType: LoginType)
}
