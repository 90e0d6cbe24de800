/*
 * Wraps a LoginFromCartPresenter as a PhoneInputListener that sends phone validation and focus
 * changes to the presenter, and each call builds a new listener object.
 */
package app.login.ui

import phoneinput.PhoneInputListener
import ru.obterel.android.feature.login.LoginFromCartPresenter

fun LoginFromCartPresenter.toPhoneInputListener(): PhoneInputListener {
    return object : PhoneInputListener {
        override fun validate(phone: String): Boolean {
            return isValidPhone(phone)
        }

        override fun onFocusChanged(isFocused: Boolean) {
            onPhoneFocusChanged(isFocused)
        }
    }
}
