/*
 * Lets Moxy fill the presenter field of SelectAddressOnMapFragment. getPresenterFields returns a
 * mutable list with one PresenterFieldBinding. That binding declares the field presenter of class
 * SelectAddressOnMapPresenter and stores the instance in the fragment through bind.
 */
package ru.obterel.android.feature.address.screen.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the Moxy presenter field to the fragment and creates it through providePresenter.
 */
internal class `SelectAddressOnMapFragment$$PresentersBinder` :
    PresenterBinder<SelectAddressOnMapFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelectAddressOnMapFragment>> {

        return mutableListOf<PresenterField<in SelectAddressOnMapFragment>>().apply {
            add(PresenterFieldBinding())
        }
    }

    /**
     * The constructor is internal, so only code in this module can create the field binding; the
     * binder does so in getPresenterFields.
     */
    class PresenterFieldBinding internal constructor() : PresenterField<SelectAddressOnMapFragment>(
        "presenter",
        null,
        SelectAddressOnMapPresenter::class.java
    ) {
        override fun bind(
            fragment: SelectAddressOnMapFragment,
            v: MvpPresenter<*>
        ) {
            // Moxy hands over the presenter as a generic MvpPresenter; the cast restores its
            // concrete type.
            fragment.presenter = v as SelectAddressOnMapPresenter
        }

        override fun providePresenter(delegated: SelectAddressOnMapFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
