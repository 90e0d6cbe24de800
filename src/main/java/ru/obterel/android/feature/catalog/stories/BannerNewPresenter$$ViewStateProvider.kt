/*
 * Gives Moxy a new BannerNewView$$State each time it asks for this presenter's view state.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import stories.`BannerNewView$$State`

class `BannerNewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BannerNewView$$State`()
    }
}
