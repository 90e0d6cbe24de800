/*
 * Connects IsAdultDialog to Moxy by declaring one presenter field named "presenter" of type
 * IsAdultPresenter with a null tag. providePresenter obtains the instance from the dialog's create
 * method, and bind casts the presenter Moxy supplies and stores it in that field.
 */
package ru.obterel.android.feature.catalog.is_adult_dialog

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `IsAdultDialog$$PresentersBinder` : PresenterBinder<IsAdultDialog>() {

    override fun getPresenterFields(): List<PresenterField<in IsAdultDialog>> =
        ArrayList<PresenterField<in IsAdultDialog>>(1).apply {
            add(PresenterFieldBinding())
        }

    inner class PresenterFieldBinding :
        PresenterField<IsAdultDialog>("presenter", null, IsAdultPresenter::class.java) {

        override fun bind(target: IsAdultDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the supplied presenter is of another type.
            target.presenter = presenter as IsAdultPresenter
        }

        override fun providePresenter(delegateTarget: IsAdultDialog): MvpPresenter<*> {
            return delegateTarget.create()
        }
    }
}
