/*
 * Moxy reads getPresenterFields to learn the fragment's one presenter. When none is stored, it
 * calls providePresenter, which defers to the fragment's createPresenter, and bind then puts the
 * instance into the presenter property.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy how to create and attach the single presenter field of the fragment.
 */
class `RegistrationBonusFragment$$PresentersBinder` : PresenterBinder<RegistrationBonusFragment>() {

    /**
     * Names the field "presenter" and fixes its class, which bind's cast depends on.
     */
    inner class PresenterFieldImpl : PresenterField<RegistrationBonusFragment>("presenter", null, RegistrationBonusPresenter::class.java) {

        override fun bind(target: RegistrationBonusFragment, presenter: MvpPresenter<*>) {
            // Moxy may hand back a cached presenter, so the field is overwritten with whatever
            // instance it supplies.
            target.presenter = presenter as RegistrationBonusPresenter
        }

        override fun providePresenter(delegateTarget: RegistrationBonusFragment): MvpPresenter<*> {
            // Delegates to the fragment so the injected presenter instance is the one Moxy stores.
            return delegateTarget.createPresenter()
        }

    }

    override fun getPresenterFields(): List<PresenterField<in RegistrationBonusFragment>> {
        // Capacity 1 matches the single field added.
        val fields = ArrayList<PresenterField<in RegistrationBonusFragment>>(1)
        fields.add(PresenterFieldImpl())
        return fields
    }

}
