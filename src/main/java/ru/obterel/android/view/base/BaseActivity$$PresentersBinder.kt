/*
 * Tells Moxy how to fill BaseActivity's single presenter field: the list holds one binding, which
 * asks the activity to build the presenter and then assigns it back.
 */
package ru.obterel.android.view.base

import ru.obterel.android.presenter.BaseActivityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to BaseActivity, creating the presenter through the activity's
 * providePresenter.
 */
class `BaseActivity$$PresentersBinder` : PresenterBinder<BaseActivity>() {
    override fun getPresenterFields(): List<PresenterField<in BaseActivity>> {
        val presenterFields: MutableList<PresenterField<in BaseActivity>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    /**
     * Field name, null tag and presenter class identify this binding.
     */
    inner class PresenterFieldBinding :
            PresenterField<BaseActivity>(
                "presenter",
                null,
                BaseActivityPresenter::class.java
            ) {
        override fun bind(
            target: BaseActivity,
            presenter: MvpPresenter<*>,
        ) {
            // The presenter arrives typed as MvpPresenter and is cast before assignment; any other
            // type throws ClassCastException.
            target.presenter = presenter as BaseActivityPresenter
        }

        override fun providePresenter(target: BaseActivity): MvpPresenter<*> = target.providePresenter()
    }
}
