/*
 * Lets Moxy fill the presenter field of SelectCityDialog. getPresenterFields builds a one-element
 * list. The PresenterFieldBinding in it declares the field presenter of class SelectCityPresenter,
 * and bind assigns the instance to the dialog.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to SelectCityDialog, creating the presenter through the fragment's
 * providePresenter.
 */
class `SelectCityDialog$$PresentersBinder` : PresenterBinder<SelectCityDialog>() {
    override fun getPresenterFields(): List<PresenterField<in SelectCityDialog>> {
        val presenterFields: MutableList<PresenterField<in SelectCityDialog>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
            PresenterField<SelectCityDialog>(
                "presenter",
                null,
                SelectCityPresenter::class.java
            ) {
        override fun bind(
            target: SelectCityDialog,
            presenter: MvpPresenter<*>,
        ) {
            // The presenter arrives as MvpPresenter, and the cast throws ClassCastException if it
            // is another class.
            target.presenter = presenter as SelectCityPresenter
        }

        override fun providePresenter(target: SelectCityDialog): MvpPresenter<*> = target.providePresenter()
    }
}
