/*
 * Applies an Intent to a ScreenTitle by copying it with only the named field replaced. Because the
 * when is exhaustive over the sealed class, a new unhandled Intent fails to compile.
 */
package screentitle

import app.mvi.reducer.Reducer
import toolbar.ScreenTitle

class ScreenTitleReducer : Reducer<Intent, ScreenTitle> {
    override fun reduce(action: Intent, state: ScreenTitle): ScreenTitle = when (action) {
        is Intent.TitleChanged -> state.copy(title = action.title)
        is Intent.SubtitleChanged -> state.copy(subtitle = action.subtitle)
    }
}
