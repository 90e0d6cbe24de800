/*
 * Lets Moxy fill CartChangeRedesignDialog's presenter. It declares one PresenterField named
 * "presenter" of type CartChangePresenter, takes the instance from the dialog's providePresenter()
 * and assigns it back to the dialog's presenter property.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `CartChangeRedesignDialog$$PresentersBinder` : PresenterBinder<CartChangeRedesignDialog>() {

    inner class PresenterFieldBinding :
        PresenterField<CartChangeRedesignDialog>("presenter", null, CartChangePresenter::class.java) {

        override fun bind(target: CartChangeRedesignDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = presenter as CartChangePresenter
        }

        override fun providePresenter(delegated: CartChangeRedesignDialog): MvpPresenter<*> = delegated.providePresenter()

    }

    override fun getPresenterFields(): List<PresenterField<in CartChangeRedesignDialog>> {
        val presenterFields = ArrayList<PresenterField<in CartChangeRedesignDialog>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
