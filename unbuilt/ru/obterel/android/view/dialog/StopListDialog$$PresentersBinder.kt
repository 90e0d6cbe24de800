/*
 * Connects the stop-list dialog to its presenter for the Moxy framework. The single field
 * descriptor returned by getPresenterFields gets the instance from the dialog's providePresenter
 * and stores it in the dialog's presenter property through bind.
 */
package ru.obterel.android.view.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.StopListPresenter

class `StopListDialog$$PresentersBinder` : PresenterBinder<StopListDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in StopListDialog>> {
        val result = ArrayList<PresenterField<in StopListDialog>>(1)
        result.add(PresenterFieldBinder())
        return result
    }

    inner class PresenterFieldBinder : PresenterField<StopListDialog>(
        "presenter",
        null,
        StopListPresenter::class.java
    ) {
        override fun bind(delegated: StopListDialog, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            delegated.presenter = presenter as StopListPresenter
        }

        override fun providePresenter(delegated: StopListDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
