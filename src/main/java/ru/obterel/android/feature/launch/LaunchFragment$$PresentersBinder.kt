/*
 * Tells Moxy how to fill LaunchFragment's one presenter field. Moxy reads the field list, gets a
 * presenter from providePresenter, and hands it to bind, which stores it on the fragment.
 */
package ru.obterel.android.feature.launch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to LaunchFragment, creating the presenter through the fragment's
 * createLaunchPresenter.
 */
class `LaunchFragment$$PresentersBinder` : PresenterBinder<LaunchFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LaunchFragment>> {
        // Sized for the single presenter field.
        val presenterFields: MutableList<PresenterField<in LaunchFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    /**
     * The field is registered with the LaunchPresenter class, which is why the cast in bind holds.
     */
    inner class PresenterFieldBinding :
            PresenterField<LaunchFragment>(
                "presenter",
                null,
                LaunchPresenter::class.java
            ) {
        override fun bind(
            target: LaunchFragment,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(target: LaunchFragment): MvpPresenter<*> = target.createLaunchPresenter()
    }
}
