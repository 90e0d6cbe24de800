/*
 * Records every call made to AddressesView so that a view attaching later still receives it. Each
 * call is recorded before it is applied. The address list uses a strategy that keeps only its
 * latest copy, so it is replayed on reattach, while messages and errors use one that drops them
 * once delivered. When no view is attached, the command stays in the queue.
 */
package address.view

import model.Address
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the view commands of AddressesView by their strategies and replays them on a reattached view.
 */
class `AddressesView$$State` : MvpViewState<AddressesView>(), AddressesView {

    override fun showAddresses(addresses: List<Address>) {
        val command = ShowAddressesCommand(addresses)
        // Recorded first so that a detached view can still receive it later; under
        // AddToEndSingleStrategy this drops any earlier showAddresses.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAddresses(addresses) }
        viewCommands.afterApply(command)
    }

    inner class ShowAddressesCommand(val addresses: List<Address>) : ViewCommand<AddressesView>("showAddresses", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddressesView) = mvpView.showAddresses(addresses)
    }

    override fun showError(error: String?) = once("showError") { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        once("showFormattedMessage") { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = once("showMessage") { it.showMessage(message) }

    override fun showDefaultError() = once("showDefaultError") { it.showDefaultError() }

    override fun handleError(e: Throwable) = once("handleError") { it.handleError(e) }

    /**
     * Every message and error call comes through here, tagged with its method name.
     */
    private fun once(tag: String, action: (AddressesView) -> Unit) {
        val command = OnceCommand(tag, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        // Runs only after the views have executed the command, so the one-time command then leaves
        // the queue.
        viewCommands.afterApply(command)
    }

    inner class OnceCommand(tag: String, val action: (AddressesView) -> Unit) : ViewCommand<AddressesView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddressesView) = action(mvpView)
    }
}
