/*
 * Declares a closed set of immutable messages, each a data class or a data object implementing one
 * sealed interface. The data classes carry the values a handler needs, such as delivery options,
 * cart totals, payment links or dialog inputs. The data objects have no fields and act as bare
 * signals. Because the hierarchy is sealed, a `when` over these messages can cover every case
 * without an else branch.
 */
package checkout

import payment.PaymentType
import java.util.Date
import model.Cart
import model.Compensation
import delivery.Delivery
import ru.obterel.android.model.PaymentTypeModel

/**
 * Every implementation is declared in this body, so adding a case makes each exhaustive `when`
 * over the interface fail to compile until it handles the new case.
 */
sealed interface CheckoutAction {

    data class UpdateDeliveryTypes(
        val deliveryTypes: List<Delivery>,
        val selectedDeliveryType: Delivery.DeliveryType
    ) : CheckoutAction

    /**
     * Only the delivery type is non-null; the time, the minimal time, the message and the time
     * zone may each be absent.
     */
    data class UpdateSelectedDeliveryTime(
        val currentDeliveryType: Delivery.DeliveryType,
        val currentDeliveryTime: Date?,
        val minimalDeliveryTime: Date?,
        val timeMessage: String?,
        val currentTimeZone: String?
    ) : CheckoutAction

    /**
     * The price, amount and discount use Double and Float while cleanAmount is an Int, so
     * arithmetic across these fields needs explicit conversion.
     */
    data class UpdateCartInfo(
        val deliveryPrice: Double?,
        val amount: Float,
        val gainedBonuses: Int?,
        val usedBonuses: Int?,
        val discount: Float?,
        val cleanAmount: Int
    ) : CheckoutAction

    data class UpdateAddress(
        val address: DeliveryDetails.DeliveryAddress,
        val cityId: Int?
    ) : CheckoutAction

    data class UpdateCompensations(
        val userCompensations: List<Compensation>?,
        val selectedCompensation: Compensation?
    ) : CheckoutAction

    data class UpdateChangeLayout(
        val isVisible: Boolean,
        val change: Int
    ) : CheckoutAction

    data class UpdatePaymentTypes(
        val paymentTypes: List<PaymentType>
    ) : CheckoutAction

    /**
     * Carries the new and the previous payment type together, and either one may be null.
     */
    data class UpdateViewByPaymentType(
        val newType: PaymentTypeModel?,
        val prevType: PaymentTypeModel?
    ) : CheckoutAction

    data class UpdateEmailAddress(
        val address: String?
    ) : CheckoutAction

    data class ShowShimmer(
        val isVisible: Boolean,
        val withDeliveryTypes: Boolean
    ) : CheckoutAction

    data class ShowOrder(
        val orderId: Int?
    ) : CheckoutAction

    data class ShowMap(
        val orderType: Delivery.DeliveryType
    ) : CheckoutAction

    /**
     * As a data object it is a single instance with no fields, and it gets generated equals,
     * hashCode and toString.
     */
    data object NavigateToCatalog : CheckoutAction

    /**
     * Only paymentUrl is required; the QR link and both identifiers are optional.
     */
    data class NavigateToPayment(
        val paymentUrl: String,
        val qrUrl: String?,
        val bankInvoiceId: String?,
        val onlineId: String?
    ) : CheckoutAction

    data class NavigateToQuasaVia(
        val key: String,
        val gateway: String
    ) : CheckoutAction

    /**
     * Unlike NavigateToQuasaVia, this case carries the invoice, amount and department needed
     * to open the widget.
     */
    data class NavigateToQuasaViaWidget(
        val invoiceId: String,
        val amount: Float,
        val key: String,
        val departmentId: Int,
        val accountId: String?
    ) : CheckoutAction

    /**
     * Unlike NavigateToPayment, both URLs here are required and only onlineId may be null.
     */
    data class NavigateToSavedSbp(
        val paymentUrl: String,
        val intentUrl: String,
        val onlineId: String?
    ) : CheckoutAction

    data class NavigateToTaldaVel(
        val invoiceId: String,
        val paymentUrl: String,
        val onlineId: String?
    ) : CheckoutAction

    data class ShowDeliveryTermsDialog(
        val cart: Cart
    ) : CheckoutAction

    data class ShowChangeOrderTimeDialog(
        val minimalDeliveryTime: Date?,
        val currentDeliveryTime: Date?,
        val isRestaurant: Boolean,
        val displayTimeZone: String?
    ) : CheckoutAction

    data class ShowChangeDeliveryTypeDialog(
        val selectedDeliveryType: Delivery.DeliveryType
    ) : CheckoutAction

    data object ShowSelfFasterThanDelivery : CheckoutAction

    data object ShowWarningChangeDeliveryTime : CheckoutAction

    data object ShowDeliveryTimeChangeWarningInChooseCard : CheckoutAction

    data class ChangeEnablingPayBtn(
        val isEnable: Boolean
    ) : CheckoutAction

    data class ShowLoading(
        val isLoading: Boolean
    ) : CheckoutAction

    data class ShowError(
        val error: CheckoutError
    ) : CheckoutAction

    data class ShowSelectChangeDialog(
        val forType: PaymentTypeModel?
    ) : CheckoutAction

    data object CloseChooseCardDialog : CheckoutAction

}
