/*
 * Moxy view contract for the SBP bank picker. Lasting state, the bank list and the shimmer, uses
 * AddToEndSingleStrategy, so a re-attached view gets only the latest call of each. Payment
 * opening, the link and the finish use OneExecutionStateStrategy and are delivered once.
 */
package sbp

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import sbp.SbpResponse.SbpMember

/**
 * The SBP bank picker: the banks, the payment link for the chosen one and the end of payment.
 */
interface SbpPaymentView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBanks(members: List<SbpMember>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShimmer(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPayment(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentUrl(url: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onPaymentFinished(orderId: Int?)
}
