package ru.obterel.android.feature.cart.details.dialogs.date

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy
import kotlin.reflect.KClass

/**
 * Moxy view state for SelectDateTimeView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class SelectDateTimeViewState : MvpViewState<SelectDateTimeView>(), SelectDateTimeView {

    private fun command(tag: String, strategy: KClass<out StateStrategy>, call: (SelectDateTimeView) -> Unit) {
        val command = object : ViewCommand<SelectDateTimeView>(tag, strategy.java) {
            override fun apply(view: SelectDateTimeView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
