/*
 * Sits between the cancel-order presenter and its views. Every CancelOrderView call becomes a
 * command object, which goes to the queue under its strategy, is applied to all attached views,
 * and is then passed to the queue again. With no view attached, a call stops after the first queue
 * step, so only strategies that keep commands let it reach a later view. Errors and messages use
 * SkipStrategy and are lost when no view is present. Loading and the final message keep only their
 * latest call, and finish stays queued until it has run once.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import mvp.CancelOrderView

/**
 * Keeps the view commands of CancelOrderView by their strategies and replays them on a reattached view.
 */
class `CancelOrderView$$State` : MvpViewState<CancelOrderView>(), CancelOrderView {

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        // beforeApply lets the strategy record or drop the command first, and hasNotView stops
        // here when nothing is attached. Otherwise every view gets the call, and afterApply lets
        // the strategy clean up, which removes one-shot commands once they have run. The other
        // methods follow the same order.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy the error reaches only the views attached now and is never replayed.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<CancelOrderView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showError(error)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // formatArgs arrives as an array; the spread operator passes its items again as separate
        // arguments, so each view gets the same argument list the presenter gave.
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<CancelOrderView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<CancelOrderView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<CancelOrderView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<CancelOrderView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.handleError(e)
    }

    override fun showLoading(isEnabled: Boolean) {
        val command = ShowLoadingCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(isEnabled) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest loading call is kept, so a view that attaches later gets the last on/off
     * state rather than every toggle.
     */
    inner class ShowLoadingCommand(val isEnabled: Boolean) : ViewCommand<CancelOrderView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showLoading(isEnabled)
    }

    override fun finish() {
        val command = FinishCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.finish() }
        viewCommands.afterApply(command)
    }

    /**
     * Stays queued while no view is attached and is dropped after it runs once, so a reattached
     * dialog is not finished twice.
     */
    inner class FinishCommand() : ViewCommand<CancelOrderView>("finish", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.finish()
    }

    override fun showFinalMessage(finalPrice: Float, phoneNumber: String) {
        val command = ShowFinalMessageCommand(finalPrice, phoneNumber)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFinalMessage(finalPrice, phoneNumber) }
        viewCommands.afterApply(command)
    }

    /**
     * Kept as the single latest final message, so a recreated dialog shows the price and phone
     * number again.
     */
    inner class ShowFinalMessageCommand(val finalPrice: Float, val phoneNumber: String) : ViewCommand<CancelOrderView>("showFinalMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CancelOrderView) = mvpView.showFinalMessage(finalPrice, phoneNumber)
    }
}
