/*
 * Records every CartPaymentView call of the checkout screen as a Moxy command under one of three
 * strategies, so the presenter can call it whether or not a view is attached. Screen content such
 * as shimmer, totals, delivery and payment types, address, compensations and e-mail uses
 * AddToEndSingleStrategy and is re-applied to a view that attaches later. One-off events such as
 * opening payment pages, dialogs, success results and the cart itself use
 * OneExecutionStateStrategy: each runs once and waits for a view if none is attached. Transient
 * messages inherited from the base view use SkipStrategy and reach only a view attached at that
 * moment.
 */
package ru.obterel.android.feature.cart.details

import viewstates.CommandViewState
import cart.payment.CartPaymentView
import app.payment.PaymentOption
import delivery.Delivery
import java.util.Date
import model.Cart
import model.Compensation
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import ru.obterel.android.model.PaymentTypeModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for CartPaymentView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartDetailsViewState : CommandViewState<CartPaymentView>(), CartPaymentView {

    /**
     * Kept and re-applied, so a view recreated during loading gets the placeholder back, with or
     * without the delivery-type rows as the second flag says.
     */
    override fun showShimmer(isVisible: Boolean, isWithDeliveryTypes: Boolean) =
        command("showShimmer", AddToEndSingleStrategy::class) { it.showShimmer(isVisible, isWithDeliveryTypes) }

    override fun showLoading(value: Boolean) =
        command("showLoading", AddToEndSingleStrategy::class) { it.showLoading(value) }

    /**
     * The offered list and the chosen compensation travel in one call; either may be null and is
     * passed on as it is.
     */
    override fun showCompensations(availableCompensations: List<Compensation>?, selectedCompensation: Compensation?) =
        command("showCompensations", AddToEndSingleStrategy::class) { it.showCompensations(availableCompensations, selectedCompensation) }

    /**
     * All six values go in one call, so a view that attaches late rebuilds the time block from one
     * consistent set instead of from separate updates.
     */
    override fun showDeliveryTimeInfo(currentDeliveryType: Delivery.DeliveryType, minimalDeliveryTime: Date?, timeMessage: String?, selectedDeliveryTime: Date?, currentTimeZone: String?, currentServerTime: Date?) =
        command("showDeliveryTimeInfo", AddToEndSingleStrategy::class) { it.showDeliveryTimeInfo(currentDeliveryType, minimalDeliveryTime, timeMessage, selectedDeliveryTime, currentTimeZone, currentServerTime) }

    /**
     * Runs once: if it were kept, a reattached view would get the reset again after the user had
     * already picked a payment.
     */
    override fun resetPayment() =
        command("resetPayment", OneExecutionStateStrategy::class) { it.resetPayment() }

    override fun showDeliveryTypes(deliveryTypes: List<Delivery>, selectedDeliveryType: Delivery.DeliveryType) =
        command("showDeliveryTypes", AddToEndSingleStrategy::class) { it.showDeliveryTypes(deliveryTypes, selectedDeliveryType) }

    override fun setSubmitEnabled(isEnabled: Boolean) =
        command("setSubmitEnabled", AddToEndSingleStrategy::class) { it.setSubmitEnabled(isEnabled) }

    /**
     * Switching the type is an event and is not replayed; the list with its selected type comes
     * back through showDeliveryTypes, which is kept.
     */
    override fun setDeliveryType(selectedDeliveryType: Delivery.DeliveryType) =
        command("setDeliveryType", OneExecutionStateStrategy::class) { it.setDeliveryType(selectedDeliveryType) }

    /**
     * Runs once, so the error for this delivery type is not shown a second time after the view is
     * recreated.
     */
    override fun showDeliveryTypeError(selectedDeliveryType: Delivery.DeliveryType) =
        command("showDeliveryTypeError", OneExecutionStateStrategy::class) { it.showDeliveryTypeError(selectedDeliveryType) }

    override fun clearCart() =
        command("clearCart", OneExecutionStateStrategy::class) { it.clearCart() }

    override fun hideLoading() =
        command("hideLoading", OneExecutionStateStrategy::class) { it.hideLoading() }

    override fun showLoading() =
        command("showLoadingError", OneExecutionStateStrategy::class) { it.showLoading() }

    /**
     * Unlike showPaymentTypes, which is kept, this selection call runs once and is not re-applied
     * to a view that attaches later.
     */
    override fun showPaymentType(forType: PaymentTypeModel?) =
        command("showPaymentType", OneExecutionStateStrategy::class) { it.showPaymentType(forType) }

    override fun showPaymentError() =
        command("showPaymentError", OneExecutionStateStrategy::class) { it.showPaymentError() }

    /**
     * orderNumber may be null and is passed on unchanged; running once keeps the success screen
     * from appearing twice.
     */
    override fun showOrderSuccess(orderNumber: Int?) =
        command("showOrderSuccess", OneExecutionStateStrategy::class) { it.showOrderSuccess(orderNumber) }

    override fun showError() =
        command("showError", OneExecutionStateStrategy::class) { it.showError() }

    /**
     * This and the other open* calls start an outside payment flow, so each runs once and a
     * reattached view does not open it again.
     */
    override fun openGateway(key: String, gateway: String) =
        command("openGateway", OneExecutionStateStrategy::class) { it.openGateway(key, gateway) }

    override fun showPaymentSuccessDialog() =
        command("showPaymentSuccessDialog", OneExecutionStateStrategy::class) { it.showPaymentSuccessDialog() }

    /**
     * Takes the same four values, in the same order, as SelectDateTimeNewDialog.createArguments.
     */
    override fun showDeliveryTime(minimalDeliveryTime: Date?, currentDeliveryTime: Date?, isRestaurant: Boolean, displayTimeZone: String?) =
        command("showDeliveryTime", OneExecutionStateStrategy::class) { it.showDeliveryTime(minimalDeliveryTime, currentDeliveryTime, isRestaurant, displayTimeZone) }

    /**
     * Kept rather than run once, so a view that attaches later still gets the latest change with
     * both the new and the previous type, each of which may be null.
     */
    override fun showPaymentTypeChange(newType: PaymentTypeModel?, prevType: PaymentTypeModel?) =
        command("showPaymentTypeChange", AddToEndSingleStrategy::class) { it.showPaymentTypeChange(newType, prevType) }

    /**
     * Amounts arrive as Double, Float and Int and are passed to the view without conversion.
     */
    override fun showTotals(deliveryPrice: Double?, amount: Float, gainedBonuses: Int?, usedBonuses: Int?, discount: Float?, cleanAmount: Int) =
        command("showTotals", AddToEndSingleStrategy::class) { it.showTotals(deliveryPrice, amount, gainedBonuses, usedBonuses, discount, cleanAmount) }

    override fun openSberPayment(amount: Float, invoiceId: String, publicId: String, departmentId: Int, accountId: String?) =
        command("openSberPayment", OneExecutionStateStrategy::class) { it.openSberPayment(amount, invoiceId, publicId, departmentId, accountId) }

    override fun openInvoice(bankInvoiceId: String, url: String, onlineId: String?) =
        command("openInvoice", OneExecutionStateStrategy::class) { it.openInvoice(bankInvoiceId, url, onlineId) }

    override fun showPaymentSuccess() =
        command("showPaymentSuccess", OneExecutionStateStrategy::class) { it.showPaymentSuccess() }

    override fun openPaymentPage(url: String, intentUrl: String, onlineId: String?) =
        command("openPaymentPage", OneExecutionStateStrategy::class) { it.openPaymentPage(url, intentUrl, onlineId) }

    override fun openQrPayment(url: String, qrUrl: String?, bankInvoiceId: String?, onlineId: String?) =
        command("openQrPayment", OneExecutionStateStrategy::class) { it.openQrPayment(url, qrUrl, bankInvoiceId, onlineId) }

    override fun showEmptyCart() =
        command("showEmptyCart", OneExecutionStateStrategy::class) { it.showEmptyCart() }

    override fun showPaymentTypes(paymentTypes: List<PaymentOption>) =
        command("showPaymentTypes", AddToEndSingleStrategy::class) { it.showPaymentTypes(paymentTypes) }

    override fun showAddressState(state: CartDetailsAddress.State) =
        command("showAddressState", AddToEndSingleStrategy::class) { it.showAddressState(state) }

    /**
     * The cart runs once; what a reattached view shows again comes from the kept commands such as
     * showTotals and showPaymentTypes.
     */
    override fun showCart(cart: Cart) =
        command("showCart", OneExecutionStateStrategy::class) { it.showCart(cart) }

    /**
     * The empty-state toggles reach only a view attached now; showEmptyCart, which runs once, is
     * the one that waits for a view.
     */
    override fun hideEmptyState() =
        command("hideEmptyState", SkipStrategy::class) { it.hideEmptyState() }

    override fun showEmptyState() =
        command("showEmptyState", SkipStrategy::class) { it.showEmptyState() }

    override fun showBonusChange(isVisible: Boolean, change: Int) =
        command("showBonusChange", AddToEndSingleStrategy::class) { it.showBonusChange(isVisible, change) }

    override fun showEmail(email: String?) =
        command("showEmail", AddToEndSingleStrategy::class) { it.showEmail(email) }

    override fun showEmailRequired(isEmptyEmail: Boolean) =
        command("showEmailRequired", OneExecutionStateStrategy::class) { it.showEmailRequired(isEmptyEmail) }

    override fun showError(error: String?) =
        command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * The vararg is spread again with * so the view gets the arguments one by one rather than as a
     * single array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) =
        command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() =
        command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    /**
     * handleError and the other base messages above are dropped when no view is attached.
     */
    override fun handleError(e: Throwable) =
        command("handleError", SkipStrategy::class) { it.handleError(e) }
}
