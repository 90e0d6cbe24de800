/*
 * Lets Moxy fill SelectCityFragment's presenter field with a SelectCityPresenter. Unlike the
 * dialog's binder, the presenter comes from the fragment's createPresenter. bind stores it into
 * the fragment after a cast.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to SelectCityFragment, creating the presenter through the fragment's
 * createPresenter.
 */
class `SelectCityFragment$$PresentersBinder` : PresenterBinder<SelectCityFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelectCityFragment>> {
        // The list is sized for the single presenter field this fragment declares.
        val presenterFields: MutableList<PresenterField<in SelectCityFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
            PresenterField<SelectCityFragment>(
                "presenter",
                null,
                SelectCityPresenter::class.java
            ) {
        override fun bind(
            target: SelectCityFragment,
            presenter: MvpPresenter<*>,
        ) {
            // Throws ClassCastException if the presenter is not a SelectCityPresenter.
            target.presenter = presenter as SelectCityPresenter
        }

        override fun providePresenter(target: SelectCityFragment): MvpPresenter<*> = target.createPresenter()
    }
}
