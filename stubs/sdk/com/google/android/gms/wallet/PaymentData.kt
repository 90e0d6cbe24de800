// Stand-in for Google Pay (play-services-wallet, not served by any registry here): payment data only a test puts into a result intent.
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        /** The extra of a result intent that holds the payment data JSON; only tests put it there. */
        const val EXTRA_PAYMENT_DATA_JSON = "com.google.android.gms.wallet.PaymentData.JSON"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA_PAYMENT_DATA_JSON)?.let(::PaymentData)
    }
}
