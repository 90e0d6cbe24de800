/*
 * Messaging contract shared by views. Every command uses SkipStrategy, so Moxy delivers it only to
 * an attached view and never replays it after the view reattaches.
 */
package app.view.base

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BaseView {
    @StateStrategyType(value = SkipStrategy::class)
    fun showError(error: String?)

    @StateStrategyType(value = SkipStrategy::class)
    fun showFormattedMessage(resId: Int, vararg formatArgs: Any?)

    @StateStrategyType(value = SkipStrategy::class)
    fun showMessage(message: Int)

    @StateStrategyType(value = SkipStrategy::class)
    fun showDefaultError()

    @StateStrategyType(value = SkipStrategy::class)
    fun handleError(e: Throwable)
}
