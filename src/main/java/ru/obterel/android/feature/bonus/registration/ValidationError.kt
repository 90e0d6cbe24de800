/*
 * Each subclass stands for one form field, and messageRes gives the string resource the form shows
 * for it.
 */
package ru.obterel.android.feature.bonus.registration

import androidx.annotation.StringRes
import ru.obterel.android.R

/** A field of the sign-up form that is not filled in as the bonus card needs. */
sealed class ValidationError(@StringRes val messageRes: Int) {
    /**
     * Singletons with no state; all they carry is the resource passed to the base class.
     */
    object NameError : ValidationError(R.string.registration_bonus_field_name)
    object GenderError : ValidationError(R.string.registration_bonus_field_gender)
    object PhoneError : ValidationError(R.string.registration_bonus_field_phone)
    object EmailError : ValidationError(R.string.registration_bonus_field_email)
    object BirthdayError : ValidationError(R.string.registration_bonus_field_birthday)
}
