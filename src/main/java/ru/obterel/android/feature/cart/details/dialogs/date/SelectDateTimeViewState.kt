/*
 * Queues close as a one-time command and passes the BaseView messages through SkipStrategy. As a
 * result, after a view reattaches, only a close that is still pending reaches it.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import viewstates.CommandViewState
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for SelectDateTimeView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class SelectDateTimeViewState : CommandViewState<SelectDateTimeView>(), SelectDateTimeView {

    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * The vararg is spread again with * so the view gets the arguments one by one rather than as a
     * single array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
