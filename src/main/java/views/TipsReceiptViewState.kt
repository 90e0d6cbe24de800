/*
 * Each call goes through CommandViewState.command, which keys it by tag.
 */
package views

import moxy.viewstate.strategy.AddToEndSingleStrategy
import viewstates.CommandViewState

/** Moxy view state for TipsReceiptView: each call is recorded and replayed to views that attach later. */
class TipsReceiptViewState : CommandViewState<TipsReceiptView>(), TipsReceiptView {

    override fun showProgress() = command("showProgress", AddToEndSingleStrategy::class) { it.showProgress() }

    override fun setLoading(state: Boolean) = command("setLoading", AddToEndSingleStrategy::class) { it.setLoading(state) }

    /**
     * Distinct tags keep one of each: after showProgress, showReceipt, showProgress, the queue
     * replays showReceipt then showProgress.
     */
    override fun showReceipt(url: String) = command("showReceipt", AddToEndSingleStrategy::class) { it.showReceipt(url) }
}
