/*
 * Moxy's binder for PromoConfirmationDialog. getPresenterFields returns the one field binding.
 * Moxy gets the presenter from the dialog through providePresenter, then calls bind to store it.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the single presenter field of PromoConfirmationDialog, so the list is sized for one entry.
 */
class `PromoConfirmationDialog$$PresentersBinder` : PresenterBinder<PromoConfirmationDialog>() {

    override fun getPresenterFields(): List<PresenterField<in PromoConfirmationDialog>> {
        val presenterFields = ArrayList<PresenterField<in PromoConfirmationDialog>>(1)
        // One binding object per call of getPresenterFields.
        val presenterBinder = PresenterBinding()
        presenterFields.add(presenterBinder)
        return presenterFields
    }

    inner class PresenterBinding : PresenterField<PromoConfirmationDialog>("presenter", null, PromoConfirmationPresenter::class.java) {
        override fun bind(target: PromoConfirmationDialog, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not a PromoConfirmationPresenter.
            target.presenter = presenter as PromoConfirmationPresenter
        }

        /**
         * Delegates to the dialog so setPromoIds runs before the presenter is handed out.
         */
        override fun providePresenter(delegated: PromoConfirmationDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}
