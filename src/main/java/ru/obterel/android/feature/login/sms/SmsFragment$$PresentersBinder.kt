/*
 * Tells Moxy how to fill SmsFragment's one presenter field. Moxy reads the field list, gets the
 * presenter from providePresenter, and hands it to bind.
 */
package ru.obterel.android.feature.login.sms

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to SmsFragment, creating the presenter through the fragment's
 * providePresenter.
 */
class `SmsFragment$$PresentersBinder` : PresenterBinder<SmsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SmsFragment>> {
        // One entry, since SmsFragment has a single presenter field.
        val presenterFields: MutableList<PresenterField<in SmsFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
            PresenterField<SmsFragment>(
                "presenter",
                null,
                SmsCodePresenter::class.java
            ) {
        override fun bind(
            target: SmsFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast holds because the field was registered with the SmsCodePresenter class.
            target.presenter = presenter as SmsCodePresenter
        }

        /**
         * Creation is left to the fragment's own providePresenter; this binder builds nothing
         * itself.
         */
        override fun providePresenter(target: SmsFragment): MvpPresenter<*> = target.providePresenter()
    }
}
