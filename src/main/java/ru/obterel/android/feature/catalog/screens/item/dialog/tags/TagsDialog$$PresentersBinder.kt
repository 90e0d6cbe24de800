/*
 * Moxy presenter binder for TagsDialog. Moxy calls getPresenterFields to learn of the single field
 * named presenter, whose type is TagsDialogPresenter. It then calls providePresenter to obtain
 * that presenter through the dialog, and bind to write it back into the dialog's field.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field by name for Moxy, with one entry for the single presenter.
 */
class `TagsDialog$$PresentersBinder` : PresenterBinder<TagsDialog>() {

    /**
     * Exactly one field is listed, so the list is sized 1.
     */
    override fun getPresenterFields(): List<PresenterField<in TagsDialog>> =
        ArrayList<PresenterField<in TagsDialog>>(1).apply {
            add(PresenterFieldBinding())
        }

    inner class PresenterFieldBinding :
        PresenterField<TagsDialog>("presenter", null, TagsDialogPresenter::class.java) {

        override fun bind(target: TagsDialog, presenter: MvpPresenter<*>) {
            // Moxy hands back the presenter it created or kept, replacing the injected field.
            target.presenter = presenter as TagsDialogPresenter
        }

        override fun providePresenter(delegateTarget: TagsDialog): MvpPresenter<*> {
            // Delegates to providePresenter(), which hands the item id to the injected presenter
            // and returns it.
            return delegateTarget.providePresenter()
        }
    }
}
