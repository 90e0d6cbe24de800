/*
 * Tells Moxy how to create and assign the fragment's only presenter field. Moxy gets the presenter
 * from the fragment's providePresenter method, then stores it in the fragment's presenter property
 * through bind.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentsListFragment$$PresentersBinder` : PresenterBinder<DepartmentsListFragment>() {

    inner class DepartmentPresenterField :
        PresenterField<DepartmentsListFragment>("presenter", null, DepartmentPresenter::class.java) {
        override fun bind(target: DepartmentsListFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter in the fragment returns a
            // DepartmentPresenter.
            target.presenter = presenter as DepartmentPresenter
        }

        override fun providePresenter(delegated: DepartmentsListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in DepartmentsListFragment>> {
        // Capacity 1 matches the single field added on the next line.
        val presenterFields: MutableList<PresenterField<in DepartmentsListFragment>> = ArrayList<PresenterField<in DepartmentsListFragment>>(1)
        presenterFields.add(DepartmentPresenterField())
        return presenterFields
    }
}
