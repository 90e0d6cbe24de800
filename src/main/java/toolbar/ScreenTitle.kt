package toolbar

import app.mvi.contract.InputState

/** The title and subtitle a toolbar shows; an empty subtitle takes no line. */
data class ScreenTitle(
    val title: String = "",
    val subtitle: String = ""
) : InputState
