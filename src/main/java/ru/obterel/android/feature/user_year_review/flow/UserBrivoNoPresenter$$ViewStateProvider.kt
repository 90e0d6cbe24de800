/*
 * Gives Moxy a UserYearReviewViewState as the view state through which UserBrivoNoPresenter's view
 * commands pass.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstate.UserYearReviewViewState

class `UserBrivoNoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return UserYearReviewViewState()
    }
}
