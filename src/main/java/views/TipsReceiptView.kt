/*
 * Declares the receipt screen's calls, each kept so that the latest call per method is replayed to
 * a reattached view.
 */
package views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The tips receipt: loading, the receipt page once it is ready, or the note that it is late. */
interface TipsReceiptView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(state: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReceipt(url: String)
}
