/*
 * Registers one presenter field for the finished-order fragment. This lets the MVP library ask the
 * fragment for a presenter through createPresenter and write the result back into the fragment.
 */
package ru.obterel.android.feature.order.finished

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Connects the presenter field of the fragment: the presenter comes from createPresenter and is
 * assigned to the presenter property.
 */
class `FinishedOrderFragment$$PresentersBinder` : PresenterBinder<FinishedOrderFragment>() {
    inner class FinishedOrderPresenterField : PresenterField<FinishedOrderFragment>("presenter", null, FinishedOrderPresenter::class.java) {
        override fun bind(target: FinishedOrderFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // FinishedOrderPresenter.
            target.presenter = presenter as FinishedOrderPresenter
        }

        override fun providePresenter(targetObject: FinishedOrderFragment): MvpPresenter<*> {
            return targetObject.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FinishedOrderFragment>> {
        // A new list is built on every call, with capacity for its single field.
        val presenters = ArrayList<PresenterField<in FinishedOrderFragment>>(1)
        FinishedOrderPresenterField().also { presenters.add(it) }
        return presenters
    }
}
