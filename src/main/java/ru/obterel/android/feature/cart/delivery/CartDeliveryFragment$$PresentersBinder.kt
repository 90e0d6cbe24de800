/*
 * Moxy's binder for CartDeliveryFragment. It lists one presenter field, lets the fragment supply
 * the presenter, and binds it into the fragment's presenter field.
 */
package ru.obterel.android.feature.cart.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal class `CartDeliveryFragment$$PresentersBinder` : PresenterBinder<CartDeliveryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CartDeliveryFragment>> =
        ArrayList<PresenterField<in CartDeliveryFragment>>(1).apply { add(PresenterFieldBinding()) }

    inner class PresenterFieldBinding : PresenterField<CartDeliveryFragment>(
        "presenter",
        null,
        CartDeliveryPresenter::class.java,
    ) {
        override fun bind(target: CartDeliveryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartDeliveryPresenter
        }

        /**
         * The fragment builds the presenter, so Moxy does not create one from the class itself.
         */
        override fun providePresenter(delegated: CartDeliveryFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
