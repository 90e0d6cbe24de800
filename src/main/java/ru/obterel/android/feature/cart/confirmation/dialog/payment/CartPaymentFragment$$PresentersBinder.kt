/*
 * Moxy's binder for CartPaymentFragment. It lists the fragment's one presenter field, obtains the
 * presenter from the fragment through providePresenter, and bind stores it, cast, in the
 * fragment's presenter field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `CartPaymentFragment$$PresentersBinder` : PresenterBinder<CartPaymentFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<CartPaymentFragment>("presenter", null, CartPaymentPresenter::class.java) {

        override fun bind(target: CartPaymentFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not a CartPaymentPresenter.
            target.presenter = presenter as CartPaymentPresenter
        }

        /**
         * Delegates to the screen, so the injected presenter is used instead of a new one.
         */
        override fun providePresenter(delegated: CartPaymentFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in CartPaymentFragment>> {
        val presenterFields = ArrayList<PresenterField<in CartPaymentFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
