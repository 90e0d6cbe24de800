package payment

/** The payment method chosen in addition to the cart's payment type. */
enum class PaymentType { CASH, SBP, SAVED_CARD, SAVED_SBP, UNDEFINED }
