/*
 * Each method records a named command with a strategy and a lambda that repeats the call on a
 * view. The strategies mirror the annotations on SbpPaymentView. The error and message methods
 * from BaseView use SkipStrategy, so they reach only views attached at that moment.
 */
package sbp

import viewstates.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import sbp.SbpResponse.SbpMember

/**
 * Moxy view state for SbpPaymentView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class SbpPaymentViewState : CommandViewState<SbpPaymentView>(), SbpPaymentView {

    override fun showBanks(members: List<SbpMember>) =
        command("showBanks", AddToEndSingleStrategy::class) { it.showBanks(members) }

    override fun showShimmer(show: Boolean) = command("showShimmer", AddToEndSingleStrategy::class) { it.showShimmer(show) }

    override fun openPayment(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String) =
        command("openPayment", OneExecutionStateStrategy::class) { it.openPayment(url, qrUrl, bankInvoiceId, intentUrl) }

    override fun showPaymentUrl(url: String?) = command("showPaymentUrl", OneExecutionStateStrategy::class) { it.showPaymentUrl(url) }

    override fun onPaymentFinished(orderId: Int?) =
        command("onPaymentFinished", OneExecutionStateStrategy::class) { it.onPaymentFinished(orderId) }

    /**
     * Under SkipStrategy a view that attaches later never receives an old error.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * The varargs are spread again with an asterisk, so the view receives separate arguments, not
     * one array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
