/*
 * Moxy view-state proxy that records GiftTypeView calls under a tag and a strategy and forwards
 * them to attached views.
 */
package gift

import viewstates.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for GiftTypeView: each call is recorded as a command and replayed to views that
 * attach later, as its strategy allows.
 */
class GiftTypeViewState : CommandViewState<GiftTypeView>(), GiftTypeView {

    /**
     * AddToEndSingleStrategy keeps only the latest showGifts, so a view that attaches later
     * receives just the last list.
     */
    override fun showGifts(gifts: List<GiftItem>) = command("showGifts", AddToEndSingleStrategy::class) { it.showGifts(gifts) }

    /**
     * Runs once on the views attached at that moment and is not replayed.
     */
    override fun notifyParentChanged() = command("notifyParentChanged", OneExecutionStateStrategy::class) { it.notifyParentChanged() }

    /**
     * SkipStrategy commands reach only the views attached now; a view that attaches later never
     * sees these messages.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
