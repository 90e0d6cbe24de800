/*
 * Tells Moxy which presenter field SearchDishDialog has and how to fill it. getPresenterFields
 * lists a single SearchPresenterField. Moxy gets a presenter from that field's providePresenter,
 * which defers to the dialog itself. It then passes the instance to bind, which writes it into the
 * dialog's presenter property.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * This binds the dialog's presenter field for Moxy and gets the instance from the dialog's
 * providePresenter, so Moxy stores the injected presenter instead of creating a new one.
 */
open class `SearchDishDialog$$PresentersBinder` : PresenterBinder<SearchDishDialog>() {
    /**
     * A new one-element list is built on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SearchDishDialog>> {
        return mutableListOf(SearchPresenterField())
    }

    /**
     * The field is registered under the name "presenter" with a null tag, so there is only one
     * presenter instance per dialog.
     */
    open class SearchPresenterField : PresenterField<SearchDishDialog>(
        "presenter",
        null,
        SearchPresenter::class.java,
    ) {
        override fun bind(
            delegated: SearchDishDialog,
            presenter: MvpPresenter<*>,
        ) {
            // The cast cannot fail, because providePresenter only ever returns a SearchPresenter.
            delegated.presenter = presenter as SearchPresenter
        }

        /**
         * Whatever the dialog returns here is what later reaches bind.
         */
        override fun providePresenter(delegated: SearchDishDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
