/*
 * Lets Moxy create and store the presenter of CartDetailsSelectAddressDialog. getPresenterFields
 * lists one field, providePresenter asks the dialog for the instance, and bind casts it to
 * CartDetailsSelectAddressPresenter and writes it into the dialog's presenter field.
 */
package ru.obterel.android.feature.cart.details.dialogs.select_address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `CartDetailsSelectAddressDialog$$PresentersBinder` : PresenterBinder<CartDetailsSelectAddressDialog>() {
    override fun getPresenterFields(): List<PresenterField<in CartDetailsSelectAddressDialog>> {
        // Sized for its single entry.
        val fields: MutableList<PresenterField<in CartDetailsSelectAddressDialog>> = ArrayList(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<CartDetailsSelectAddressDialog>("presenter", null, CartDetailsSelectAddressPresenter::class.java) {
        override fun bind(target: CartDetailsSelectAddressDialog, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as CartDetailsSelectAddressPresenter
        }

        override fun providePresenter(delegateTarget: CartDetailsSelectAddressDialog): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
