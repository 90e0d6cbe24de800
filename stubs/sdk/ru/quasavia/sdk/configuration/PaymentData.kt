// Stand-in for the Quasavia payment SDK (not served by any registry): what a payment is for, kept as given.
package ru.quasavia.sdk.configuration

data class PaymentData(
    val amount: String,
    val invoiceId: String? = null,
    val accountId: String? = null,
    val jsonData: String? = null,
)
