/*
 * Declares the pager's two calls: the set of page ids, which is kept for new views, and a one-shot
 * scroll.
 */
package stories

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The pager of promo pages: the page ids it holds and the page to show. */
interface BannersPagerView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPages(pageIdArray: IntArray)

    /**
     * Runs once, and a later view does not get it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToPage(pageIndex: Int, animate: Boolean)
}
