/*
 * Queues pager commands for Moxy: each call updates the queue through its strategy, reaches
 * attached views, and then lets the strategy drop it if it is one-shot.
 */
package stories

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy view state of BannersPagerView: records each command and replays it to attached views. */
class BannersPagerViewState : MvpViewState<BannersPagerView>(), BannersPagerView {

    override fun showPages(pageIdArray: IntArray) {
        val command = ShowPagesCommand(pageIdArray)
        viewCommands.beforeApply(command)
        // With no view attached, the page list stays queued for the next view.
        if (hasNotView()) return
        views.forEach { it.showPages(pageIdArray) }
        viewCommands.afterApply(command)
    }

    /**
     * The scroll runs once on an attached view, or on the next view if none is attached, and then
     * leaves the queue.
     */
    override fun scrollToPage(pageIndex: Int, animate: Boolean) {
        val command = ScrollToPageCommand(pageIndex, animate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.scrollToPage(pageIndex, animate) }
        viewCommands.afterApply(command)
    }

    /**
     * The IntArray is held as passed, not copied.
     */
    class ShowPagesCommand(val pageIdArray: IntArray) :
        ViewCommand<BannersPagerView>("showPages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BannersPagerView) = view.showPages(pageIdArray)
    }

    class ScrollToPageCommand(val pageIndex: Int, val animate: Boolean) :
        ViewCommand<BannersPagerView>("scrollToPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannersPagerView) = view.scrollToPage(pageIndex, animate)
    }
}
