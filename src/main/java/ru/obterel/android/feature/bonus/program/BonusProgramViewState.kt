/*
 * Each view method wraps its arguments in a command object and routes it through apply, which lets
 * Moxy's command queue record it under the command's strategy before it reaches any view.
 */
package ru.obterel.android.feature.bonus.program

import model.BonusProgram
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for BonusProgramView: records each command and replays it to views that attach
 * later.
 */
class BonusProgramViewState : MvpViewState<BonusProgramView>(), BonusProgramView {

    override fun showProgram(program: BonusProgram) = apply(ShowProgramCommand(program)) { it.showProgram(program) }

    override fun showError(error: String?) = apply(ShowErrorCommand(error)) { it.showError(error) }

    private fun apply(command: ViewCommand<BonusProgramView>, action: (BonusProgramView) -> Unit) {
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued and afterApply is skipped, so it is
        // replayed on the next attach as far as its strategy allows.
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    inner class ShowProgramCommand(val program: BonusProgram) :
        ViewCommand<BonusProgramView>("showProgram", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusProgramView) = view.showProgram(program)
    }

    /**
     * Under SkipStrategy, an error sent while no view is attached is lost.
     */
    inner class ShowErrorCommand(val error: String?) :
        ViewCommand<BonusProgramView>("showError", SkipStrategy::class.java) {
        override fun apply(view: BonusProgramView) = view.showError(error)
    }
}
