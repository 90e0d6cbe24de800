/*
 * Binds CartAdditionalDialog to Moxy. It declares one presenter field named "presenter" of type
 * CartDeliveryAdditionalPresenter, obtains the instance from the dialog's providePresenter and
 * writes it back into the dialog.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartAdditionalDialog$$PresentersBinder` : PresenterBinder<CartAdditionalDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CartAdditionalDialog>?> =

        mutableListOf(CartPresenterField())

    inner class CartPresenterField : PresenterField<CartAdditionalDialog>(
        "presenter",
        null,
        CartDeliveryAdditionalPresenter::class.java
    ) {

        override fun bind(target: CartAdditionalDialog, presenter: MvpPresenter<*>?) {

            // An unchecked cast, so any other presenter type throws ClassCastException here.
            target.presenter = presenter as CartDeliveryAdditionalPresenter
        }

        override fun providePresenter(delegateTarget: CartAdditionalDialog): MvpPresenter<*> =

            delegateTarget.providePresenter()
    }
}
