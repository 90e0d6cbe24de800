/*
 * Lets Moxy create CartItemDialog's presenter by asking the dialog through
 * provideCartItemPresenter, and store it with bind.
 */
package ru.obterel.android.feature.catalog.screens.item

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field by name for Moxy, with one entry for the single presenter.
 */
class `CartItemDialog$$PresentersBinder` : PresenterBinder<CartItemDialog>() {

    override fun getPresenterFields(): List<PresenterField<in CartItemDialog>> =
        ArrayList<PresenterField<in CartItemDialog>>(1).apply {
            add(PresenterFieldBinding())
        }

    inner class PresenterFieldBinding :
        PresenterField<CartItemDialog>("presenter", null, CartItemPresenter::class.java) {

        override fun bind(target: CartItemDialog, presenter: MvpPresenter<*>) {
            // A presenter of any other type fails this cast, so the class named above must match
            // the field.
            target.presenter = presenter as CartItemPresenter
        }

        override fun providePresenter(delegateTarget: CartItemDialog): MvpPresenter<*> {
            // The injected presenter, set up from the dialog arguments.
            return delegateTarget.provideCartItemPresenter()
        }
    }
}
