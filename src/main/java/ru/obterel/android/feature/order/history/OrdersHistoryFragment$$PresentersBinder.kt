/*
 * Registers the single presenter field of the order history fragment. The MVP library gets the
 * presenter from the fragment's providePresenter and writes it back into the fragment's presenter
 * field.
 */
package ru.obterel.android.feature.order.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Connects the presenter field of the fragment: the presenter comes from providePresenter and is
 * assigned to the presenter property.
 */
class `OrdersHistoryFragment$$PresentersBinder` : PresenterBinder<OrdersHistoryFragment>() {
    inner class OrdersHistoryPresenterField : PresenterField<OrdersHistoryFragment>("presenter", null, OrdersHistoryPresenter::class.java) {
        override fun bind(target: OrdersHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // OrdersHistoryPresenter.
            target.presenter = presenter as OrdersHistoryPresenter
        }

        override fun providePresenter(targetObject: OrdersHistoryFragment): MvpPresenter<*> {
            return targetObject.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in OrdersHistoryFragment>> {
        // A new one-item list is built on every call.
        val presenters = ArrayList<PresenterField<in OrdersHistoryFragment>>(1)
        OrdersHistoryPresenterField().also { presenters.add(it) }
        return presenters
    }
}
