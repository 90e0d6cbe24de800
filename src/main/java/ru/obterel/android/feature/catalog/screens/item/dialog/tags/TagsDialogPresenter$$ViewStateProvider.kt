/*
 * Gives Moxy a new TagsViewState for TagsDialogPresenter, which queues and replays the commands
 * sent to TagsView.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tags.TagsViewState

class `TagsDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TagsViewState()
    }
}
