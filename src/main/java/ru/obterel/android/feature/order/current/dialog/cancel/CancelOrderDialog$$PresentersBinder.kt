/*
 * Lists the one presenter field of the cancel dialog, so the MVP library can get a presenter from
 * the dialog itself and hand it back to the dialog's field.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Connects the presenter field of the dialog: the presenter comes from providePresenter and is
 * assigned to the presenter property.
 */
class `CancelOrderDialog$$PresentersBinder` : PresenterBinder<CancelOrderDialog>() {
    inner class CancelOrderDialogPresenterField : PresenterField<CancelOrderDialog>("presenter", null, CancelOrderDialogPresenter::class.java) {
        override fun bind(target: CancelOrderDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // CancelOrderDialogPresenter.
            target.presenter = presenter as CancelOrderDialogPresenter
        }

        override fun providePresenter(targetObject: CancelOrderDialog): MvpPresenter<*> {
            return targetObject.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CancelOrderDialog>> {
        // A new list is built on every call, sized for its single field.
        val presenters = ArrayList<PresenterField<in CancelOrderDialog>>(1)
        CancelOrderDialogPresenterField().also { presenters.add(it) }
        return presenters
    }
}
