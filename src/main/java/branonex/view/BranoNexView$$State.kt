/*
 * Moxy view state that records each BranoNexView call as a command and replays it to attached
 * views. Every override passes its method name as the tag and a strategy to the private apply.
 * Strategies differ by call. Program screens and errors are stored under their tag, so a view that
 * attaches later gets them. showBranoNex and showTitle run once. Messages and error handling use
 * SkipStrategy, so they reach only views that are attached at that moment.
 */
package branonex.view

import model.BonusProgram
import model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.obterel.android.feature.bonus.details.CodeSettings

/**
 * Moxy view state for BranoNexView: records each command and replays it to views that attach
 * later.
 */
class `BranoNexView$$State` : MvpViewState<BranoNexView>(), BranoNexView {

    /**
     * OneExecutionStateStrategy: the call is queued, and once a view has run it, it is not
     * replayed on a later attach.
     */
    override fun showBranoNex(branoNex: BonusProgram, paymentPercent: Int) =
        apply("showBranoNex", OneExecutionStateStrategy::class.java) { it.showBranoNex(branoNex, paymentPercent) }

    override fun showDocument(url: String, typeCode: CodeSettings.CodeType) =
        apply("showDocument", AddToEndSingleTagStrategy::class.java) { it.showDocument(url, typeCode) }

    override fun showTitle(name: String) =
        apply("showTitle", OneExecutionStateStrategy::class.java) { it.showTitle(name) }

    override fun showPaymentPercent(paymentPercent: Int) =
        apply("showPaymentPercent", AddToEndSingleTagStrategy::class.java) { it.showPaymentPercent(paymentPercent) }

    override fun showProgramInfo(info: User.Card, program: BonusProgram) =
        apply("showProgramInfo", AddToEndSingleTagStrategy::class.java) { it.showProgramInfo(info, program) }

    override fun showFatalError(error: Throwable?) =
        apply("showFatalError", AddToEndSingleTagStrategy::class.java) { it.showFatalError(error) }

    /**
     * SkipStrategy: nothing is stored, so a view that attaches later never sees this error.
     */
    override fun showError(error: String?) =
        apply("showError", SkipStrategy::class.java) { it.showError(error) }

    /**
     * formatArgs is spread again so the view gets the same separate arguments, not one array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        apply("showFormattedMessage", SkipStrategy::class.java) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) =
        apply("showMessage", SkipStrategy::class.java) { it.showMessage(message) }

    override fun showDefaultError() =
        apply("showDefaultError", SkipStrategy::class.java) { it.showDefaultError() }

    override fun handleError(e: Throwable) =
        apply("handleError", SkipStrategy::class.java) { it.handleError(e) }

    /**
     * beforeApply must run first, so the command is stored according to its strategy even when no
     * view is attached yet. With no view, the method returns before afterApply. Otherwise the
     * action runs on every attached view, and afterApply then lets the strategy adjust the stored
     * queue.
     */
    private fun apply(
        tag: String,
        strategy: Class<out StateStrategy>,
        action: (BranoNexView) -> Unit,
    ) {
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    /**
     * Wraps the lambda so the stored command can replay the same call, with the same captured
     * arguments, on a view that attaches later.
     */
    inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        val action: (BranoNexView) -> Unit,
    ) : ViewCommand<BranoNexView>(tag, strategy) {
        override fun apply(view: BranoNexView) = action(view)
    }
}
