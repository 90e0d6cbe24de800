/*
 * Wires EditAddressesDialog to Moxy through one presenter field. Its instance comes from the
 * dialog's createPresenter, and bind writes it back into the dialog's presenter property.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the Moxy presenter field to the dialog and creates it through createPresenter.
 */
class `EditAddressesDialog$$PresentersBinder` : PresenterBinder<EditAddressesDialog>() {
    override fun getPresenterFields(): List<PresenterField<in EditAddressesDialog>> =
        listOf(PresenterBinding())

    class PresenterBinding : PresenterField<EditAddressesDialog>("presenter", null, EditAddressesPresenter::class.java) {
        override fun bind(target: EditAddressesDialog, presenter: MvpPresenter<*>) {
            // A presenter of another type makes this cast throw ClassCastException.
            target.presenter = presenter as EditAddressesPresenter
        }

        override fun providePresenter(delegated: EditAddressesDialog): MvpPresenter<*> = delegated.createPresenter()
    }
}
