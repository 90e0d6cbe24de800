package payment

import model.PaymentType

/** The payment type chosen for the cart, kept on the device. */
data class CachePaymentType(val kind: PaymentType.Kind, val name: String?, val cardId: String?, val showDefault: Boolean, val paymentTypeId: Int? = null)
