/*
 * Holds the screen title state, starting from an empty ScreenTitle, and changes it by dispatching
 * intents to ScreenTitleReducer.
 */
package ui.header

import screentitle.Intent
import toolbar.ScreenTitle
import screentitle.ScreenTitleReducer
import app.mvi.BaseMviViewModel

class HeaderViewModel : BaseMviViewModel<ScreenTitle, Intent>(
    initialState = ScreenTitle(),
    initialReducer = ScreenTitleReducer()
) {

    fun setSubtitle(subtitle: String) {
        dispatch(Intent.SubtitleChanged(subtitle))
    }

    fun setTitle(title: String) {
        dispatch(Intent.TitleChanged(title))
    }

    /**
     * Dispatches two intents, title first. Omitted arguments default to empty strings, so a call
     * with only a title also sends an empty subtitle.
     */
    fun setHeader(title: String = "", subtitle: String = "") {
        setTitle(title)
        setSubtitle(subtitle)
    }
}
