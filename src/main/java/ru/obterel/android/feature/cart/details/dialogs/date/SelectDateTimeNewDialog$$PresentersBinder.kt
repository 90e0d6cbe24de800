/*
 * Binds the presenter field of SelectDateTimeNewDialog for Moxy: the dialog supplies the instance
 * through providePresenter, and bind casts it and stores it back in the field.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `SelectDateTimeNewDialog$$PresentersBinder` : PresenterBinder<SelectDateTimeNewDialog>() {
    override fun getPresenterFields(): List<PresenterField<in SelectDateTimeNewDialog>> {
        // Sized for its single entry.
        val fields: MutableList<PresenterField<in SelectDateTimeNewDialog>> = ArrayList(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    /**
     * Describes the field named "presenter" with SelectDateTimePresenter as its class; the cast in
     * bind relies on that class.
     */
    inner class PresenterFieldBinding :
        PresenterField<SelectDateTimeNewDialog>("presenter", null, SelectDateTimePresenter::class.java) {
        override fun bind(target: SelectDateTimeNewDialog, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as SelectDateTimePresenter
        }

        override fun providePresenter(delegateTarget: SelectDateTimeNewDialog): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
