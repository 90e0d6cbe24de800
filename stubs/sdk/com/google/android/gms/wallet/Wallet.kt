// Stand-in for Google Pay (play-services-wallet, not served by any registry here): hands out the payments client.
package com.google.android.gms.wallet

import android.app.Activity

object Wallet {
    class WalletOptions private constructor(val environment: Int, val theme: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme = WalletConstants.THEME_LIGHT

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun setTheme(theme: Int): Builder = apply { this.theme = theme }

            fun build(): WalletOptions = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, walletOptions: WalletOptions): PaymentsClient = PaymentsClient(walletOptions)
}
