/*
 * Fills HomeFragment's presenter field for Moxy. Moxy gets the instance from providePresenter,
 * which asks the fragment's createPresenter, and then passes it to bind, which stores it.
 */
package ru.obterel.android.feature.catalog.screens.home

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `HomeFragment$$PresentersBinder` : PresenterBinder<HomeFragment>() {
    override fun getPresenterFields(): List<PresenterField<in HomeFragment>> {
        val fields: MutableList<PresenterField<in HomeFragment>> = ArrayList(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {
        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the instance is not a HomePresenter, so the field's type and the
            // class given above must agree.
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegateTarget: HomeFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}
