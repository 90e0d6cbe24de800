/*
 * Supplies SmsCodePresenter with a fresh SmsView state on each call; that state queues the
 * screen's commands and replays them.
 */
package ru.obterel.android.feature.login.sms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter its SmsView state, which holds view commands for the attached view.
 */
class `SmsCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SmsView$$State`()
    }
}
