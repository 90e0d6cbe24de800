/*
 * Sits between the presenter and LoginTypesView for Moxy. Each view method becomes a command
 * object that is handed to the command queue, applied to every attached view, and then kept or
 * dropped by its strategy. Commands kept while no view is attached are replayed by MvpViewState
 * when a view attaches, so state survives recreation. Every method follows the same order
 * (beforeApply, the no-view return, applying, afterApply), and changing that order changes what
 * gets replayed.
 */
package app.login.ui

import auth.LoginType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of LoginTypesView by their strategies and replays them on a reattached view.
 */
class `LoginTypesView$$State` : MvpViewState<LoginTypesView>(), LoginTypesView {

    /**
     * SkipStrategy commands are never stored, so an error shown while no view is attached is lost.
     */
    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        // beforeApply must run before the no-view return so the strategy can record the command
        // even when nothing is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        // afterApply lets the strategy drop or keep the command once it has reached the views.
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: String?) : ViewCommand<LoginTypesView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showError(error)
    }

    /**
     * The vararg arrives as an array, is stored in the command, and is spread back with * when
     * applied.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<LoginTypesView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<LoginTypesView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<LoginTypesView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<LoginTypesView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.handleError(e)
    }

    /**
     * AddToEndSingleStrategy drops any earlier setRefreshing command and keeps only this one, so a
     * new view sees only the last refreshing state.
     */
    override fun setRefreshing(refreshing: Boolean) {
        val command = SetRefreshingCommand(refreshing)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRefreshing(refreshing) }
        viewCommands.afterApply(command)
    }

    inner class SetRefreshingCommand(val refreshing: Boolean) : ViewCommand<LoginTypesView>("setRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.setRefreshing(refreshing)
    }

    /**
     * Kept like setRefreshing: only the latest fatal error is replayed to a new view.
     */
    override fun showFatalError(error: Throwable?) {
        val command = ShowFatalErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFatalError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowFatalErrorCommand(val error: Throwable?) : ViewCommand<LoginTypesView>("showFatalError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showFatalError(error)
    }

    /**
     * Only the latest list is kept for replay, so a recreated view shows the last login types it
     * was sent.
     */
    override fun showLoginTypes(types: List<UiLoginTypeModel>) {
        val command = ShowLoginTypesCommand(types)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoginTypes(types) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoginTypesCommand(val types: List<UiLoginTypeModel>) : ViewCommand<LoginTypesView>("showLoginTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showLoginTypes(types)
    }

    /**
     * OneExecutionStateStrategy holds this command until some view applies it once, then removes
     * it, so the SMS screen opens once and not again after recreation.
     */
    override fun showSmsScreen(phone: String, type: LoginType) {
        val command = ShowSmsScreenCommand(phone, type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSmsScreen(phone, type) }
        viewCommands.afterApply(command)
    }

    inner class ShowSmsScreenCommand(val phone: String, val type: LoginType) : ViewCommand<LoginTypesView>("showSmsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showSmsScreen(phone, type)
    }

    /**
     * Same one-time strategy: a failure notice waits for a view but is never repeated.
     */
    override fun showLoginFailed() {
        val command = ShowLoginFailedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoginFailed() }
        viewCommands.afterApply(command)
    }

    inner class ShowLoginFailedCommand() : ViewCommand<LoginTypesView>("showLoginFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: LoginTypesView) = mvpView.showLoginFailed()
    }
}
