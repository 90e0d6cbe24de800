package payment

import model.PaymentType

/** The online payment details sent with an order. */
data class OnlineInfo(val paymentSystem: PaymentType.Kind, val card: String?, val costMultiplier: Double?, val payUrl: String?, val method: String?)
