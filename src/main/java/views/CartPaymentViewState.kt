package views

import app.payment.PaymentOption
import delivery.Delivery
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.obterel.android.model.PaymentTypeModel
import kotlin.reflect.KClass

/**
 * Moxy view state for CartPaymentView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartPaymentViewState : MvpViewState<CartPaymentView>(), CartPaymentView {

    private fun command(tag: String, strategy: KClass<out StateStrategy>, call: (CartPaymentView) -> Unit) {
        val command = object : ViewCommand<CartPaymentView>(tag, strategy.java) {
            override fun apply(view: CartPaymentView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun showPaymentOptions(paymentOptions: List<PaymentOption>, indexUpdate: List<Int>) =
        command("showPaymentOptions", AddToEndSingleStrategy::class) { it.showPaymentOptions(paymentOptions, indexUpdate) }

    override fun showPaymentType(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?) =
        command("showPaymentType", OneExecutionStateStrategy::class) { it.showPaymentType(paymentType, deliveryType) }

    override fun setGooglePayVisible(value: Boolean) =
        command("setGooglePayVisible", AddToEndSingleStrategy::class) { it.setGooglePayVisible(value) }

    override fun setLoading(isLoading: Boolean) = command("setLoading", AddToEndSingleStrategy::class) { it.setLoading(isLoading) }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
