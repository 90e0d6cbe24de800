/*
 * Turns each SmsView call into a command that carries its arguments. beforeApply queues the
 * command according to its strategy. The call stops there if no view is attached; otherwise it
 * runs on every attached view. afterApply then lets the strategy drop the command. A view that
 * attaches later gets the queued commands through each command's apply.
 */
package ru.obterel.android.feature.login.sms

import auth.LoginType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the view commands of SmsView by their strategies and replays them on a reattached view.
 */
class `SmsView$$State` : MvpViewState<SmsView>(), SmsView {

    /**
     * AddToEndSingle keeps only the latest showAuthScreen, so a recreated view gets the last phone
     * and type.
     */
    override fun showAuthScreen(phone: String, authType: LoginType) {
        val command = ShowAuthScreenCommand(phone, authType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAuthScreen(phone, authType) }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy class named here is what beforeApply and afterApply act on for this command.
     */
    inner class ShowAuthScreenCommand(val phone: String, val authType: LoginType) : ViewCommand<SmsView>("showAuthScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.showAuthScreen(phone, authType)
    }

    /**
     * The latest flag is kept, so a later false replaces an earlier true on replay.
     */
    override fun showCodeError(error: Boolean) {
        val command = ShowCodeErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCodeError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowCodeErrorCommand(val error: Boolean) : ViewCommand<SmsView>("showCodeError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.showCodeError(error)
    }

    /**
     * One execution: with no view attached, the dialog waits in the queue; once shown, it is
     * removed.
     */
    override fun showBackConfirmDialog() {
        val command = ShowBackConfirmDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBackConfirmDialog() }
        viewCommands.afterApply(command)
    }

    inner class ShowBackConfirmDialogCommand() : ViewCommand<SmsView>("showBackConfirmDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.showBackConfirmDialog()
    }

    /**
     * The same one-time rule applies, so focus is asked for once per successful code request and
     * not on every reattach.
     */
    override fun requestCodeFocus() {
        val command = RequestCodeFocusCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.requestCodeFocus() }
        viewCommands.afterApply(command)
    }

    inner class RequestCodeFocusCommand() : ViewCommand<SmsView>("requestCodeFocus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.requestCodeFocus()
    }

    /**
     * Each call replaces the previous progress state in the queue.
     */
    override fun showProgress(value: Boolean) {
        val command = ShowProgressCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(value) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val value: Boolean) : ViewCommand<SmsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.showProgress(value)
    }

    /**
     * Either URL may be null; the command is delivered once.
     */
    override fun openUrl(appUrl: String?, webUrl: String?) {
        val command = OpenUrlCommand(appUrl, webUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openUrl(appUrl, webUrl) }
        viewCommands.afterApply(command)
    }

    inner class OpenUrlCommand(val appUrl: String?, val webUrl: String?) : ViewCommand<SmsView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.openUrl(appUrl, webUrl)
    }

    /**
     * Only the latest second is kept, so a view reattached mid-countdown starts from the current
     * count, for example 42, not from 60.
     */
    override fun updateResendTimer(second: Int, authType: LoginType) {
        val command = UpdateResendTimerCommand(second, authType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateResendTimer(second, authType) }
        viewCommands.afterApply(command)
    }

    inner class UpdateResendTimerCommand(val second: Int, val authType: LoginType) : ViewCommand<SmsView>("updateResendTimer", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.updateResendTimer(second, authType)
    }

    /**
     * Delivered once, so the result is not passed on again after a view is recreated.
     */
    override fun sendResult(isSkipped: Boolean, loginType: LoginType) {
        val command = SendResultCommand(isSkipped, loginType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.sendResult(isSkipped, loginType) }
        viewCommands.afterApply(command)
    }

    inner class SendResultCommand(val isSkipped: Boolean, val loginType: LoginType) : ViewCommand<SmsView>("sendResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SmsView) = mvpView.sendResult(isSkipped, loginType)
    }
}
