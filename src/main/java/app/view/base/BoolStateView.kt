/*
 * Refresh flag command; AddToEndSingleStrategy keeps only its latest call and replays it to
 * reattached views.
 */
package app.view.base

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BoolStateView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)
}
