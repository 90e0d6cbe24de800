// Stand-in for Google Pay (play-services-wallet, not served by any registry here): the constants its callers pass.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val THEME_LIGHT = 1
}
