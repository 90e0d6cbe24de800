/*
 * Connects CourierPositionFragment to Moxy. The single PresenterFieldBinding gets a presenter from
 * the fragment's providePresenter and writes it into the fragment's presenter field through bind.
 */
package ru.obterel.android.feature.courier

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CourierPositionFragment$$PresentersBinder` : PresenterBinder<CourierPositionFragment>() {
    inner class PresenterFieldBinding :
        PresenterField<CourierPositionFragment>("presenter", null, CourierPositionPresenter::class.java) {
        override fun bind(
            target: CourierPositionFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as CourierPositionPresenter
        }

        /**
         * Delegates presenter creation to the fragment itself instead of letting Moxy build one by
         * reflection.
         */
        override fun providePresenter(target: CourierPositionFragment): MvpPresenter<*> = target.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CourierPositionFragment>> =
        mutableListOf<PresenterField<in CourierPositionFragment>>(PresenterFieldBinding())
}
