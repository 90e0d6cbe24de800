/*
 * Connects the feedback dialog to its presenter for the Moxy framework. getPresenterFields returns
 * one field descriptor. Its providePresenter asks the dialog for the instance, and its bind writes
 * that instance back into the dialog's presenter property.
 */
package ru.obterel.android.view.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.SearchFeedbackPresenter

class `SearchFeedbackDialog$$PresentersBinder` : PresenterBinder<SearchFeedbackDialog>() {
    override fun getPresenterFields(): List<PresenterField<in SearchFeedbackDialog>> {
        val result = ArrayList<PresenterField<in SearchFeedbackDialog>>(1)
        result.add(PresenterFieldBinder())
        return result
    }

    inner class PresenterFieldBinder : PresenterField<SearchFeedbackDialog>("presenter", null, SearchFeedbackPresenter::class.java) {
        override fun bind(delegated: SearchFeedbackDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the framework hands back a presenter of any
            // other type.
            delegated.presenter = presenter as SearchFeedbackPresenter
        }

        override fun providePresenter(delegated: SearchFeedbackDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
