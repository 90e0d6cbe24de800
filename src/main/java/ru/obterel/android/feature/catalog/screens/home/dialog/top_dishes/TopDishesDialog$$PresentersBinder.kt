/*
 * Moxy asks getPresenterFields for the dialog's one presenter field, gets the instance through
 * providePresenter unless one is already stored, and passes it to bind.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field by name and casts it to TopDishesDialogPresenter, so the field's name
 * and type must stay in step with the dialog.
 */
class `TopDishesDialog$$PresentersBinder` : PresenterBinder<TopDishesDialog>() {
    override fun getPresenterFields(): List<PresenterField<in TopDishesDialog>> {
        return listOf(this.PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<TopDishesDialog>("presenter", null, TopDishesDialogPresenter::class.java) {
        override fun bind(target: TopDishesDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the instance is of another type.
            target.presenter = presenter as TopDishesDialogPresenter
        }

        override fun providePresenter(delegated: TopDishesDialog): MvpPresenter<*> {
            // Delegates to the dialog so Moxy uses the Dagger-injected presenter.
            return delegated.providePresenter()
        }
    }
}
