package ru.obterel.android.feature.address.screen.search

import address.Address
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Keeps the view commands of SelectDeliverySearchView by their strategies and replays them on a reattached view.
 */
class `SelectDeliverySearchView$$State` : MvpViewState<SelectDeliverySearchView>(), SelectDeliverySearchView {

    override fun showResults(addresses: List<Address>) =
        command("showResults", AddToEndSingleStrategy::class.java) { it.showResults(addresses) }

    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class.java) { it.setRefreshing(refreshing) }

    override fun showError(error: String?) = command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class.java) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", OneExecutionStateStrategy::class.java) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", OneExecutionStateStrategy::class.java) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", OneExecutionStateStrategy::class.java) { it.handleError(e) }

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (SelectDeliverySearchView) -> Unit) {
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    inner class Command(tag: String, strategy: Class<out StateStrategy>, val action: (SelectDeliverySearchView) -> Unit) :
        ViewCommand<SelectDeliverySearchView>(tag, strategy) {
        override fun apply(mvpView: SelectDeliverySearchView) = action(mvpView)
    }
}
