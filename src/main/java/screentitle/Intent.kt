/*
 * The two actions ScreenTitleReducer handles; each carries the full new text.
 */
package screentitle

import app.mvi.contract.MviAction

/** A change of the screen title or subtitle. */
sealed class Intent : MviAction {
    data class TitleChanged(val title: String) : Intent()
    data class SubtitleChanged(val subtitle: String) : Intent()
}
