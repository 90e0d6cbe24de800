/*
 * Every method forwards one call through command, tagged with its own name; the tag and the
 * strategy decide what a reattached view receives.
 */
package ru.obterel.android.feature.address.screen.search

import viewstates.CommandViewState
import address.Address
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the view commands of SelectDeliverySearchView by their strategies and replays them on a reattached view.
 */
class `SelectDeliverySearchView$$State` : CommandViewState<SelectDeliverySearchView>(), SelectDeliverySearchView {

    /**
     * AddToEndSingle keeps only the latest list and the latest refreshing flag, so a recreated
     * screen shows the last state instead of every step.
     */
    override fun showResults(addresses: List<Address>) =
        command("showResults", AddToEndSingleStrategy::class) { it.showResults(addresses) }

    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class) { it.setRefreshing(refreshing) }

    /**
     * One-execution commands reach a view once and are then dropped, so an error shown before
     * rotation is not shown again.
     */
    override fun showError(error: String?) = command("showError", OneExecutionStateStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", OneExecutionStateStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", OneExecutionStateStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", OneExecutionStateStrategy::class) { it.handleError(e) }
}
