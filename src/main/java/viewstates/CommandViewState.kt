/*
 * Gives view states one helper that turns any call into an anonymous Moxy command, queues it,
 * applies it to attached views and reports back to its strategy.
 */
package viewstates

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategy
import kotlin.reflect.KClass

/**
 * A Moxy view state whose calls are recorded as commands and replayed to views that attach later,
 * as each command's strategy allows.
 */
abstract class CommandViewState<V : MvpView> : MvpViewState<V>() {

    protected fun command(tag: String, strategy: KClass<out StateStrategy>, call: (V) -> Unit) {
        // AddToEndSingleStrategy tells commands apart by class, which all of these share: by tag instead.
        val kind = if (strategy == AddToEndSingleStrategy::class) AddToEndSingleTagStrategy::class else strategy
        val command = object : ViewCommand<V>(tag, kind.java) {
            override fun apply(view: V) = call(view)
        }
        // Queued before the view check, so with no view attached the strategy alone decides
        // whether the call waits.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        // Not reached when no view ran the call; strategies such as OneExecutionStateStrategy use
        // it to drop the command.
        viewCommands.afterApply(command)
    }
}
