/*
 * Every method wraps its call in a command through CommandViewState.command, with the same
 * strategy CartChangeView declares, plus SkipStrategy for the BaseView error and message calls.
 */
package views

import viewstates.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for CartChangeView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartChangeViewState : CommandViewState<CartChangeView>(), CartChangeView {

    /**
     * Only the latest render is kept, so a reattached view redraws the last amount and banknotes.
     */
    override fun renderChange(amountClean: Float, banknotes: List<Int>?) =
        command("renderChange", AddToEndSingleStrategy::class) { it.renderChange(amountClean, banknotes) }

    /**
     * Kept until a view has run it once, then dropped, so a later view does not send the result
     * again.
     */
    override fun sendResult() = command("sendResult", OneExecutionStateStrategy::class) { it.sendResult() }

    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    /**
     * Skipped calls are never queued: with no view attached the error is lost.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
