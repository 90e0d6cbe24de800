/*
 * Implements the view by turning each call into a named command of CommandViewState. Each name and
 * strategy matches the annotation on PromoConfirmationView.
 */
package promoconfirmation

import viewstates.CommandViewState
import entity.PromoEvent
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for PromoConfirmationView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class PromoConfirmationViewState : CommandViewState<PromoConfirmationView>(), PromoConfirmationView {

    /**
     * Both promos are captured in the lambda and passed to each view that receives the command.
     */
    override fun showPromoSummary(promoCancelled: PromoEvent, promoNew: PromoEvent) =
        command("showPromoSummary", AddToEndSingleStrategy::class) { it.showPromoSummary(promoCancelled, promoNew) }

    /**
     * The two ids pass through unchanged. Being one-shot, the command is not shown again to a
     * recreated view.
     */
    override fun onCancelled(inActivePromo: Int, removePromo: Int) =
        command("onCancelled", OneExecutionStateStrategy::class) { it.onCancelled(inActivePromo, removePromo) }

    override fun onConfirmed(activePromo: Int) = command("onConfirmed", OneExecutionStateStrategy::class) { it.onConfirmed(activePromo) }
}
