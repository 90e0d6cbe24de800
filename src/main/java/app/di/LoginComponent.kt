/*
 * Declares injection for login from the cart, both SMS screens and the agreement dialog.
 */
package app.di

import app.login.ui.SmsFragment2
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment

interface LoginComponent {
    fun inject(fragment: LoginFromCartFragment)
    fun inject(fragment: SmsFragment)
    /**
     * The overload is chosen by the SmsFragment2 type; the parameter name has no effect.
     */
    fun inject(activity: SmsFragment2)
    fun inject(dialog: AgreementDialog)
}
