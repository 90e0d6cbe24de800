// Stand-in for Google Pay (play-services-wallet, not served by any registry here): billing, so it answers "not ready to pay" unless a test sets it.
package com.google.android.gms.wallet

import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val walletOptions: Wallet.WalletOptions) {
    /**
     * Completes at once with readyToPayForTests; Google Pay asks Play services.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPayForTests)

    companion object {
        /** Set only by tests: what isReadyToPay answers from now on. */
        @VisibleForTesting
        @JvmStatic
        var readyToPayForTests = false
    }
}
