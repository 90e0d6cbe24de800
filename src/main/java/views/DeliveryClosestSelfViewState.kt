/*
 * Each method records its call through CommandViewState.command; the info is replayed, closing
 * runs once, and the BaseView error and message calls are skipped.
 */
package views

import viewstates.CommandViewState
import model.Restaurant
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.DeliveryClosestSelfModel
import java.util.Date

/**
 * Moxy view state for DeliveryClosestSelfView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class DeliveryClosestSelfViewState : CommandViewState<DeliveryClosestSelfView>(), DeliveryClosestSelfView {

    /**
     * All five arguments are captured in one command, so a reattached view gets the latest set
     * together, never a mix of calls.
     */
    override fun showDeliveryInfo(
        selfDeliveryClosest: DeliveryClosestSelfModel?,
        selfDeliveryTime: Date?,
        deliveryAddress: String?,
        departments: List<Restaurant>,
        displayTimeZone: String?
    ) = command("showDeliveryInfo", AddToEndSingleStrategy::class) {
        it.showDeliveryInfo(selfDeliveryClosest, selfDeliveryTime, deliveryAddress, departments, displayTimeZone)
    }

    /**
     * Queued while no view is attached and run once on the next one, so a close is not lost
     * between views.
     */
    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    /**
     * Skipped calls run only on views attached at that moment.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
