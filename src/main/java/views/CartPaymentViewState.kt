/*
 * Each method records its call through CommandViewState.command with the strategy CartPaymentView
 * declares; the BaseView error and message calls use SkipStrategy and are never replayed.
 */
package views

import viewstates.CommandViewState
import app.payment.PaymentOption
import delivery.Delivery
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.PaymentTypeModel

/**
 * Moxy view state for CartPaymentView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartPaymentViewState : CommandViewState<CartPaymentView>(), CartPaymentView {

    /**
     * Replays the latest options with the indexUpdate of that same call, not a merge of earlier
     * ones.
     */
    override fun showPaymentOptions(paymentOptions: List<PaymentOption>, indexUpdate: List<Int>) =
        command("showPaymentOptions", AddToEndSingleStrategy::class) { it.showPaymentOptions(paymentOptions, indexUpdate) }

    /**
     * Run once; both the payment type and the delivery type may be null and are passed on as they
     * are.
     */
    override fun showPaymentType(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?) =
        command("showPaymentType", OneExecutionStateStrategy::class) { it.showPaymentType(paymentType, deliveryType) }

    override fun setGooglePayVisible(value: Boolean) =
        command("setGooglePayVisible", AddToEndSingleStrategy::class) { it.setGooglePayVisible(value) }

    /**
     * Still recorded and replayed, though the interface's default body does nothing unless the
     * view overrides it.
     */
    override fun setLoading(isLoading: Boolean) = command("setLoading", AddToEndSingleStrategy::class) { it.setLoading(isLoading) }

    /**
     * With no view attached, skipped calls are dropped rather than queued.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
