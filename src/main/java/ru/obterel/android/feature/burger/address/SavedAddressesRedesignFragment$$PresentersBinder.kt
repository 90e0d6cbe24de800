/*
 * Connects the saved-addresses screen to Moxy: the binder lists one presenter field, writes the
 * presenter into SavedAddressesRedesignFragment.presenter through bind, and obtains the instance
 * from the fragment, so Moxy keeps the injected presenter rather than building one.
 */
package ru.obterel.android.feature.burger.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that fills SavedAddressesRedesignFragment.presenter, taking the instance from the
 * fragment's own providePresenter.
 */
class `SavedAddressesRedesignFragment$$PresentersBinder`() : PresenterBinder<SavedAddressesRedesignFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SavedAddressesRedesignFragment>> {
        return listOf(
            PresenterFieldBinder()
        )
    }

    inner class PresenterFieldBinder :
        PresenterField<SavedAddressesRedesignFragment>(
            "presenter",
            null,
            SavedAddressesPresenter::class.java
        ) {
        override fun bind(target: SavedAddressesRedesignFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            target.presenter = presenter as SavedAddressesPresenter
        }

        override fun providePresenter(delegateTarget: SavedAddressesRedesignFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
