/*
 * Tells Moxy which presenter field SelectDeliveryFlowFragment has and how to fill it.
 * getPresenterFields returns a list with one PresenterFieldBinding. The presenter that comes from
 * providePresenter is then handed to bind, which stores it in the fragment's presenter property.
 */
package ru.obterel.android.feature.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to SelectDeliveryFlowFragment, creating the presenter through the fragment's
 * providePresenter.
 */
class `SelectDeliveryFlowFragment$$PresentersBinder` : PresenterBinder<SelectDeliveryFlowFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelectDeliveryFlowFragment>> {
        val presenterFields: MutableList<PresenterField<in SelectDeliveryFlowFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
            PresenterField<SelectDeliveryFlowFragment>(
                "presenter",
                null,
                SelectDeliveryFlowPresenter::class.java
            ) {
        override fun bind(
            target: SelectDeliveryFlowFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast fails with ClassCastException if the presenter handed over is not a
            // SelectDeliveryFlowPresenter.
            target.presenter = presenter as SelectDeliveryFlowPresenter
        }

        override fun providePresenter(target: SelectDeliveryFlowFragment): MvpPresenter<*> = target.providePresenter()
    }
}
