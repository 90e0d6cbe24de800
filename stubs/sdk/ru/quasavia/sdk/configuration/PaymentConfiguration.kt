// Stand-in for the Quasavia payment SDK (not served by any registry): how a payment is started, kept as given.
package ru.quasavia.sdk.configuration

data class PaymentConfiguration(
    val publicId: String,
    val paymentData: PaymentData,
    val cardScanner: Any?,
    val requireEmail: Boolean,
    val showResultScreen: Boolean = true,
)
