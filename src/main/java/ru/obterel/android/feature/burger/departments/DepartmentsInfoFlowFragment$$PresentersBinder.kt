/*
 * Connects DepartmentsInfoFlowFragment to Moxy. The one presenter field stores the presenter in
 * the fragment's presenter property and gets the instance from the fragment's providePresenter, so
 * the injected DepartmentsInfoFlowPresenter is the one kept.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that fills DepartmentsInfoFlowFragment.presenter, taking the instance from the
 * fragment's own providePresenter.
 */
class `DepartmentsInfoFlowFragment$$PresentersBinder`() : PresenterBinder<DepartmentsInfoFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DepartmentsInfoFlowFragment>> {
        return listOf(
            PresenterFieldBinder()
        )
    }

    inner class PresenterFieldBinder :
        PresenterField<DepartmentsInfoFlowFragment>(
            "presenter",
            null,
            DepartmentsInfoFlowPresenter::class.java
        ) {
        override fun bind(target: DepartmentsInfoFlowFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if handed a presenter of another type.
            target.presenter = presenter as DepartmentsInfoFlowPresenter
        }

        override fun providePresenter(delegateTarget: DepartmentsInfoFlowFragment): MvpPresenter<*> {
            // Returns the already injected presenter instead of building a new one.
            return delegateTarget.providePresenter()
        }
    }
}
