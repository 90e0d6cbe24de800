package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Moxy's binder for DeliveryClosestSelfDialog. The single presenter field is listed by
 * getPresenterFields. providePresenter gets the presenter from the dialog, and bind casts it and
 * stores it in the dialog's presenter field.
 */
class `DeliveryClosestSelfDialog$$PresentersBinder` : PresenterBinder<DeliveryClosestSelfDialog>() {

    inner class PresenterFieldBinding :
        PresenterField<DeliveryClosestSelfDialog>("presenter", null, DeliveryClosestSelfPresenter::class.java) {

        override fun bind(target: DeliveryClosestSelfDialog, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not a DeliveryClosestSelfPresenter.
            target.presenter = presenter as DeliveryClosestSelfPresenter
        }

        /**
         * Delegates to the screen, so the injected presenter is used instead of a new one.
         */
        override fun providePresenter(delegated: DeliveryClosestSelfDialog): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in DeliveryClosestSelfDialog>> {
        val presenterFields = ArrayList<PresenterField<in DeliveryClosestSelfDialog>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
