/*
 * Lists the kinds of code the card screen can draw, plus NOT_SELECTED.
 */
package ru.obterel.android.feature.bonus.details

/** How the bonus card's code is drawn on the card screen. */
object CodeSettings {
    enum class CodeType {
        NOT_SELECTED,
        QR_CODE,
        BAR_CODE,
    }
}
