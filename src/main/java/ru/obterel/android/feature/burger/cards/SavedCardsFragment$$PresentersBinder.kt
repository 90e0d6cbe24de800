/*
 * Connects SavedCardsFragment to Moxy: its single presenter field puts the presenter into the
 * fragment's presenter property and takes the instance from the fragment itself.
 */
package ru.obterel.android.feature.burger.cards

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `SavedCardsFragment$$PresentersBinder` : PresenterBinder<SavedCardsFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<SavedCardsFragment>("presenter", null, SavedCardsPresenter::class.java) {

        override fun bind(target: SavedCardsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter other than SavedCardsPresenter.
            target.presenter = presenter as SavedCardsPresenter
        }

        /**
         * Delegates to the screen, so the injected presenter is used instead of a new one.
         */
        override fun providePresenter(delegated: SavedCardsFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SavedCardsFragment>> {
        // The list is sized for the one field it holds.
        val presenterFields = ArrayList<PresenterField<in SavedCardsFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
