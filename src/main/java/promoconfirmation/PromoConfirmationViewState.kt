package promoconfirmation

import entity.PromoEvent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import kotlin.reflect.KClass

/**
 * Moxy view state for PromoConfirmationView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class PromoConfirmationViewState : MvpViewState<PromoConfirmationView>(), PromoConfirmationView {

    private fun command(tag: String, strategy: KClass<out StateStrategy>, call: (PromoConfirmationView) -> Unit) {
        val command = object : ViewCommand<PromoConfirmationView>(tag, strategy.java) {
            override fun apply(view: PromoConfirmationView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun showPromoSummary(promoCancelled: PromoEvent, promoNew: PromoEvent) =
        command("showPromoSummary", AddToEndSingleStrategy::class) { it.showPromoSummary(promoCancelled, promoNew) }

    override fun onCancelled(inActivePromo: Int, removePromo: Int) =
        command("onCancelled", OneExecutionStateStrategy::class) { it.onCancelled(inActivePromo, removePromo) }

    override fun onConfirmed(activePromo: Int) = command("onConfirmed", OneExecutionStateStrategy::class) { it.onConfirmed(activePromo) }
}
