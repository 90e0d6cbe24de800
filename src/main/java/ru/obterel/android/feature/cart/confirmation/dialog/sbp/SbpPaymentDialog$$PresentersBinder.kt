/*
 * Moxy's binder for SbpPaymentDialog. One presenter field is listed. The dialog's providePresenter
 * supplies the presenter, and bind casts it into the dialog's presenter field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `SbpPaymentDialog$$PresentersBinder` : PresenterBinder<SbpPaymentDialog>() {

    inner class PresenterFieldBinding :
        PresenterField<SbpPaymentDialog>("presenter", null, SbpPaymentPresenter::class.java) {

        override fun bind(target: SbpPaymentDialog, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not an SbpPaymentPresenter.
            target.presenter = presenter as SbpPaymentPresenter
        }

        /**
         * Delegates to the screen, so the injected presenter is used instead of a new one.
         */
        override fun providePresenter(delegated: SbpPaymentDialog): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SbpPaymentDialog>> {
        val presenterFields = ArrayList<PresenterField<in SbpPaymentDialog>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
