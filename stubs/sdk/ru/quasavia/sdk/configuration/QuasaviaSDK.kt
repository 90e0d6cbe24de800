// Stand-in for the Quasavia payment SDK (not served by any registry): billing, so nothing is paid; a payment started through it ends cancelled unless a test sets the result.
package ru.quasavia.sdk.configuration

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import ru.quasavia.sdk.models.Transaction

class QuasaviaSDK private constructor() {
    enum class TransactionStatus { Succeeded, Failed }

    /**
     * The launcher opens no payment screen: each launch ends at once with [transactionForTests],
     * or, when no test set one, with a transaction without status (cancelled, nothing paid).
     */
    fun launcher(fragment: Fragment, result: (Transaction) -> Unit): ActivityResultLauncher<PaymentConfiguration> =
        fragment.registerForActivityResult(PaymentContract()) { result(it) }

    private class PaymentContract : ActivityResultContract<PaymentConfiguration, Transaction>() {
        override fun createIntent(context: Context, input: PaymentConfiguration): Intent =
            throw UnsupportedOperationException("no payment screen in the stand-in")

        override fun getSynchronousResult(context: Context, input: PaymentConfiguration): SynchronousResult<Transaction> {
            launchedForTests.add(input)
            return SynchronousResult(transactionForTests ?: CANCELLED)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Transaction = CANCELLED
    }

    companion object {
        private val CANCELLED = Transaction(null, null, null)
        private val instance = QuasaviaSDK()

        /** Set only by tests: the transaction every payment started from now on ends with. */
        @VisibleForTesting
        @JvmStatic
        var transactionForTests: Transaction? = null

        /** The payments started so far, for tests to read. */
        @VisibleForTesting
        @JvmStatic
        val launchedForTests = mutableListOf<PaymentConfiguration>()

        @JvmStatic
        fun getInstance(): QuasaviaSDK = instance
    }
}
