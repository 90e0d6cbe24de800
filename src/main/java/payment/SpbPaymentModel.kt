package payment

/** The bank chosen for an SBP payment. */
data class SpbPaymentModel(val bankName: String, val logoUrl: String)
