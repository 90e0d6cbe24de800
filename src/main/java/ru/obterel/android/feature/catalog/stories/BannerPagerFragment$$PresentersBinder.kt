/*
 * Moxy reads the single presenter field from getPresenterFields. It creates a
 * BannersPagerPresenter through the fragment's own providePresenter and stores it, cast, back into
 * the fragment's presenter property with bind.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Connects the Moxy presenter field to BannerPagerFragment, creating the presenter through the fragment's
 * providePresenter.
 */
class `BannerPagerFragment$$PresentersBinder` : PresenterBinder<BannerPagerFragment>() {
    override fun getPresenterFields(): List<PresenterField<in BannerPagerFragment>> {
        // Sized for the single presenter field the fragment has.
        val presenterFields: MutableList<PresenterField<in BannerPagerFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding :
            PresenterField<BannerPagerFragment>(
                "presenter",
                null,
                BannersPagerPresenter::class.java
            ) {
        override fun bind(
            target: BannerPagerFragment,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as BannersPagerPresenter
        }

        override fun providePresenter(target: BannerPagerFragment): MvpPresenter<*> = target.providePresenter()
    }
}
