/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns a single binding for
 * the field named "presenter" with a null tag. When Moxy needs the instance, providePresenter asks
 * the fragment for it, and bind casts the result and stores it back into target.presenter.
 */
package ru.obterel.android.feature.burger.departments.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentsMapFragment$$PresentersBinder` : PresenterBinder<DepartmentsMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DepartmentsMapFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<DepartmentsMapFragment>(
        "presenter", null,
        DepartmentsMapPresenter::class.java) {
        override fun bind(
            target: DepartmentsMapFragment,
            presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartmentsMapPresenter
        }
        override fun providePresenter(target: DepartmentsMapFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
