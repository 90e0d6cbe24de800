/*
 * Declares what the presenter can tell the cart payment screen to show, with each call routed
 * through Moxy's view state. The strategy on each method decides what a newly attached view
 * receives. AddToEndSingleStrategy keeps only the latest call of that method and replays it on
 * attach. OneExecutionStateStrategy delivers a call once, holding it until a view attaches, then
 * drops it. SkipStrategy reaches only a view attached at call time and stores nothing. Screen
 * state such as totals, delivery types and payment options therefore survives view recreation,
 * while navigation, errors and dialogs fire once.
 */
package cart.payment

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.model.PaymentTypeModel
import app.payment.PaymentOption
import model.Cart
import model.Compensation
import delivery.Delivery
import java.util.Date

interface CartPaymentView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShimmer(isVisible: Boolean, isWithDeliveryTypes: Boolean)

    /**
     * This stored loading flag is separate from the one-shot hideLoading and showLoading below. A
     * recreated view gets the last value passed here, not the effect of those later calls.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(
        availableCompensations: List<Compensation>?,
        selectedCompensation: Compensation?
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTimeInfo(
        currentDeliveryType: Delivery.DeliveryType,
        minimalDeliveryTime: Date?,
        timeMessage: String?,
        selectedDeliveryTime: Date?,
        currentTimeZone: String?,
        currentServerTime: Date?
    )

    /**
     * One-shot, so the reset is not repeated when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetPayment()

    /**
     * Replays the latest list together with the selected type passed here. A later setDeliveryType
     * is not part of what a recreated view receives.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTypes(
        deliveryTypes: List<Delivery>,
        selectedDeliveryType: Delivery.DeliveryType
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitEnabled(isEnabled: Boolean)

    /**
     * One-shot selection change. It is not kept in the view state after it runs.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setDeliveryType(selectedDeliveryType: Delivery.DeliveryType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTypeError(selectedDeliveryType: Delivery.DeliveryType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearCart()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    /**
     * One-shot, unlike showPaymentTypes and showPaymentTypeChange, which are kept and replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentType(forType: PaymentTypeModel?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderSuccess(orderNumber: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGateway(key: String, gateway: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentSuccessDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTime(
        minimalDeliveryTime: Date?,
        currentDeliveryTime: Date?,
        isRestaurant: Boolean,
        displayTimeZone: String?
    )

    /**
     * Only the most recent change pair is kept, so a recreated view sees the last new and previous
     * types.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypeChange(newType: PaymentTypeModel?, prevType: PaymentTypeModel?)

    /**
     * Only the latest totals are replayed. Each call replaces the whole set of amounts.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotals(
        deliveryPrice: Double?,
        amount: Float,
        gainedBonuses: Int?,
        usedBonuses: Int?,
        discount: Float?,
        cleanAmount: Int
    )

    /**
     * The payment-opening commands here and below are one-shot, so a recreated view does not
     * launch the same payment screen again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSberPayment(
        amount: Float,
        invoiceId: String,
        publicId: String,
        departmentId: Int,
        accountId: String?
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openInvoice(bankInvoiceId: String, url: String, onlineId: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPaymentPage(url: String, intentUrl: String, onlineId: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openQrPayment(url: String, qrUrl: String?, bankInvoiceId: String?, onlineId: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyCart()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypes(paymentTypes: List<PaymentOption>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddressState(state: CartDetailsAddress.State)

    /**
     * Not stored, so a view attached after this has run does not receive the cart from this
     * command.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCart(cart: Cart)

    /**
     * With SkipStrategy this call is lost if no view is attached when it is made, and it is never
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun hideEmptyState()

    @StateStrategyType(SkipStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusChange(isVisible: Boolean, change: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmail(email: String?)

    /**
     * One-shot prompt. The flag tells the view whether the email is empty.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmailRequired(isEmptyEmail: Boolean)
}
