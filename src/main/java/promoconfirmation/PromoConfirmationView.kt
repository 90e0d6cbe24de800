/*
 * Declares the commands the promo confirmation screen receives: the summary stays for views that
 * attach again, while the cancel and confirm outcomes are delivered once.
 */
package promoconfirmation

import entity.PromoEvent
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The dialog that asks whether a new promo replaces the one it turned off. */
interface PromoConfirmationView : MvpView {

    /**
     * A newer summary replaces the older one, so only the latest pair of promos is shown again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoSummary(promoCancelled: PromoEvent, promoNew: PromoEvent)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onCancelled(inActivePromo: Int, removePromo: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onConfirmed(activePromo: Int)
}
