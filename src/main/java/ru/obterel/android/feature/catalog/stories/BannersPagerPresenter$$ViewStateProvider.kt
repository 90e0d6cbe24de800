/*
 * Hands Moxy a new BannersPagerViewState for each presenter that asks for one.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import stories.BannersPagerViewState

class `BannersPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BannersPagerViewState()
    }
}
