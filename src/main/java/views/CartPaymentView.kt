/*
 * Declares the payment sheet's calls and the Moxy strategy for each: the option list, Google Pay
 * visibility and loading keep their latest state for a reattached view, while the chosen type is
 * delivered once.
 */
package views

import app.payment.PaymentOption
import app.view.base.BaseView
import delivery.Delivery
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.PaymentTypeModel

/**
 * The payment-type sheet: the options (with the rows whose selection changed), the chosen type,
 * the Google Pay button and loading.
 */
interface CartPaymentView : MvpView, BaseView {
    /**
     * Options and changed indexes travel as one call, so a reattached view gets the latest pair
     * together.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentOptions(paymentOptions: List<PaymentOption>, indexUpdate: List<Int>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentType(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGooglePayVisible(value: Boolean)

    /** The sheet shows no progress of its own. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean) {}
}
