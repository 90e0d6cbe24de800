/*
 * Lets Moxy create and attach BonusDetailsFragment's presenter: getPresenterFields lists one
 * field, providePresenter asks the fragment for a new instance when Moxy has none stored, and bind
 * writes Moxy's instance into the fragment's presenter property.
 */
package ru.obterel.android.feature.bonus.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusDetailsFragment$$PresentersBinder` : PresenterBinder<BonusDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BonusDetailsFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<BonusDetailsFragment>(
        "presenter", null,
        BonusDetailsPresenter::class.java) {
        override fun bind(
            target: BonusDetailsFragment,
            presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusDetailsPresenter
        }
        override fun providePresenter(target: BonusDetailsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
