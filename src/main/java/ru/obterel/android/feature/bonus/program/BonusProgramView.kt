/*
 * Declares the two calls of the bonus program page and how Moxy keeps each one for a view that
 * attaches later.
 */
package ru.obterel.android.feature.bonus.program

import model.BonusProgram
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The page of the bonus program. */
interface BonusProgramView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgram(program: BonusProgram)

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String?)
}
