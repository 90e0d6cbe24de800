/*
 * Lets Moxy attach a LoginFromCartPresenter to LoginFromCartFragment. getPresenterFields hands
 * Moxy a single field descriptor. That descriptor gets the instance from the fragment's
 * providePresenter and writes it into the fragment's presenter property through bind.
 */
package ru.obterel.android.feature.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `LoginFromCartFragment$$PresentersBinder` : PresenterBinder<LoginFromCartFragment>() {
    inner class LoginFromCartPresenterField : PresenterField<LoginFromCartFragment>("presenter", null, LoginFromCartPresenter::class.java) {
        override fun bind(target: LoginFromCartFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LoginFromCartPresenter
        }

        override fun providePresenter(targetObject: LoginFromCartFragment): MvpPresenter<*> {
            return targetObject.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in LoginFromCartFragment>> {
        // The capacity of 1 matches the single presenter field added next.
        val presenters = ArrayList<PresenterField<in LoginFromCartFragment>>(1)
        LoginFromCartPresenterField().also { presenters.add(it) }
        return presenters
    }
}
