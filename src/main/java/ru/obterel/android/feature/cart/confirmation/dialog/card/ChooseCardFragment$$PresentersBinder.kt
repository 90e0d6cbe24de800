/*
 * Moxy's binder for ChooseCardFragment. Moxy reads getPresenterFields to learn the fragment's one
 * presenter field, gets a presenter through providePresenter, and passes it to bind, which stores
 * it in the fragment.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `ChooseCardFragment$$PresentersBinder` : PresenterBinder<ChooseCardFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<ChooseCardFragment>("presenter", null, ChooseCardPresenter::class.java) {

        override fun bind(target: ChooseCardFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another type.
            target.presenter = presenter as ChooseCardPresenter
        }

        /**
         * Delegates to the screen, so the injected presenter is used instead of a new one.
         */
        override fun providePresenter(delegated: ChooseCardFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ChooseCardFragment>> {
        // The list is sized for the single field it holds.
        val presenterFields = ArrayList<PresenterField<in ChooseCardFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
