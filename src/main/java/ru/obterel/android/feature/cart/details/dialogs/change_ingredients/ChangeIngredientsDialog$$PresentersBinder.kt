/*
 * Gives Moxy one field description for ChangeIngredientsDialog: Moxy gets an instance through
 * providePresenter and then hands it to bind, which writes it into the dialog.
 */
package ru.obterel.android.feature.cart.details.dialogs.change_ingredients

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the dialog's "presenter" field to Moxy, so the field gets its instance and the dialog's
 * providePresenter creates it.
 */
class `ChangeIngredientsDialog$$PresentersBinder` : PresenterBinder<ChangeIngredientsDialog>() {

    /**
     * A single entry, because the dialog has only the one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeIngredientsDialog>> {
        return mutableListOf(
                PresenterFieldBinder()
        )
    }

    inner class PresenterFieldBinder : PresenterField<ChangeIngredientsDialog>("presenter", null, ChangeIngredientsPresenter::class.java) {

        override fun bind(target: ChangeIngredientsDialog, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with ChangeIngredientsPresenter as its
            // presenter class.
            target.presenter = presenter as ChangeIngredientsPresenter
        }

        /**
         * Moxy calls this when it needs a new presenter instance; how it is built is left to the
         * dialog.
         */
        override fun providePresenter(target: ChangeIngredientsDialog): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
