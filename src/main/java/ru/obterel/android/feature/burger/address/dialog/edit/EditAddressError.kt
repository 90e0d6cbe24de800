/*
 * Lists the address fields that can block saving: street and flat.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

/** A field of the edited address that can't be saved as it is. */
sealed class EditAddressError {
    object StreetError : EditAddressError()

    object FlatError : EditAddressError()
}
