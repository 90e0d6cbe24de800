package views

import model.Restaurant
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.obterel.android.model.DeliveryClosestSelfModel
import java.util.Date
import kotlin.reflect.KClass

/**
 * Moxy view state for DeliveryClosestSelfView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class DeliveryClosestSelfViewState : MvpViewState<DeliveryClosestSelfView>(), DeliveryClosestSelfView {

    private fun command(tag: String, strategy: KClass<out StateStrategy>, call: (DeliveryClosestSelfView) -> Unit) {
        val command = object : ViewCommand<DeliveryClosestSelfView>(tag, strategy.java) {
            override fun apply(view: DeliveryClosestSelfView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun showDeliveryInfo(
        selfDeliveryClosest: DeliveryClosestSelfModel?,
        selfDeliveryTime: Date?,
        deliveryAddress: String?,
        departments: List<Restaurant>,
        displayTimeZone: String?
    ) = command("showDeliveryInfo", AddToEndSingleStrategy::class) {
        it.showDeliveryInfo(selfDeliveryClosest, selfDeliveryTime, deliveryAddress, departments, displayTimeZone)
    }

    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
