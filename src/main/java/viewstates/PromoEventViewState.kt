/*
 * Each method records its call through CommandViewState.command; start and end run once,
 * refreshing is replayed, and the BaseView error and message calls are skipped.
 */
package viewstates

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import promo.view.PromoEventView

/**
 * Moxy view state for PromoEventView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class PromoEventViewState : CommandViewState<PromoEventView>(), PromoEventView {

    /**
     * Start and end are separate one-shot commands, so both can be queued while no view is
     * attached and then run in call order.
     */
    override fun showPromoEventsStart() =
        command("showPromoEventsStart", OneExecutionStateStrategy::class) { it.showPromoEventsStart() }

    override fun showPromoEventsEnd() = command("showPromoEventsEnd", OneExecutionStateStrategy::class) { it.showPromoEventsEnd() }

    /**
     * Only the latest refreshing value is replayed.
     */
    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class) { it.setRefreshing(refreshing) }

    /**
     * Skipped: dropped when no view is attached.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
