package ui.header

import app.mvi.contract.MviAction
import app.mvi.reducer.Reducer
import toolbar.ScreenTitle

/** What changes a screen's header: its title or its subtitle. */
sealed class Intent : MviAction {
    data class TitleChanged(val title: String) : Intent()
    data class SubtitleChanged(val subtitle: String) : Intent()
}

/** Puts the changed line into the header, keeping the other. */
class ScreenTitleReducer : Reducer<Intent, ScreenTitle> {
    override fun reduce(action: Intent, state: ScreenTitle): ScreenTitle = when (action) {
        is Intent.TitleChanged -> state.copy(title = action.title)
        is Intent.SubtitleChanged -> state.copy(subtitle = action.subtitle)
    }
}
