/*
 * Moxy calls getPresenterFields to learn which presenters the fragment needs, then creates a
 * missing one through the listed field and writes it back into the fragment.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Connects the presenter field of the fragment: the presenter comes from createPresenter and is
 * assigned to the presenter property.
 */
class `RatingOrderRedesignFragment$$PresentersBinder` : PresenterBinder<RatingOrderRedesignFragment>() {
    inner class RatingOrderRedesignPresenterField : PresenterField<RatingOrderRedesignFragment>("presenter", null, RatingOrderRedesignPresenter::class.java) {
        override fun bind(target: RatingOrderRedesignFragment, presenter: MvpPresenter<*>) {
            // The `as` cast throws ClassCastException if Moxy hands over a presenter of any other
            // class.
            target.presenter = presenter as RatingOrderRedesignPresenter
        }

        override fun providePresenter(targetObject: RatingOrderRedesignFragment): MvpPresenter<*> {
            return targetObject.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RatingOrderRedesignFragment>> {
        // The capacity of 1 matches the single field added below; a second presenter field would
        // need its own entry here.
        val presenters = ArrayList<PresenterField<in RatingOrderRedesignFragment>>(1)
        RatingOrderRedesignPresenterField().also { presenters.add(it) }
        return presenters
    }
}
