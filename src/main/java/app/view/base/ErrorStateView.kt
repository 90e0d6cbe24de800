/*
 * Fatal-error command; AddToEndSingleStrategy keeps only the latest call and replays it when a
 * view reattaches.
 */
package app.view.base

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ErrorStateView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showFatalError(error: Throwable?)
}
