// Stand-in for the Quasavia payment SDK (not served by any registry): the end of a payment; no status means cancelled.
package ru.quasavia.sdk.models

import ru.quasavia.sdk.configuration.QuasaviaSDK

data class Transaction(
    val transactionId: Long?,
    val status: QuasaviaSDK.TransactionStatus?,
    val reasonCode: Int?,
)
