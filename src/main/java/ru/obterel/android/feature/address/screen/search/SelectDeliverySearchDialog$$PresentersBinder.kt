/*
 * Tells Moxy that SelectDeliverySearchDialog has one presenter field, presenter, of class
 * SelectDeliverySearchPresenter.
 */
package ru.obterel.android.feature.address.screen.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the Moxy presenter field to the dialog and creates it through providePresenter.
 */
class `SelectDeliverySearchDialog$$PresentersBinder` : PresenterBinder<SelectDeliverySearchDialog>() {
    override fun getPresenterFields(): List<PresenterField<in SelectDeliverySearchDialog>> =
        listOf(PresenterBinding())

    class PresenterBinding : PresenterField<SelectDeliverySearchDialog>("presenter", null, SelectDeliverySearchPresenter::class.java) {
        override fun bind(target: SelectDeliverySearchDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter handed over is another class.
            target.presenter = presenter as SelectDeliverySearchPresenter
        }

        // The instance comes from the dialog, whose providePresenter sets its search parameters
        // first.
        override fun providePresenter(delegated: SelectDeliverySearchDialog): MvpPresenter<*> = delegated.providePresenter()
    }
}
