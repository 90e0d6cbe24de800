package editaddress

import editmodel.AddressModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressError

/**
 * Keeps the view commands of EditAddressesView by their strategies and replays them on a reattached view.
 */
class `EditAddressesView$$State` : MvpViewState<EditAddressesView>(), EditAddressesView {

    override fun showAddress(address: AddressModel) =
        command("showAddress", AddToEndSingleStrategy::class.java) { it.showAddress(address) }

    override fun setLoading(isLoading: Boolean) =
        command("setLoading", AddToEndSingleStrategy::class.java) { it.setLoading(isLoading) }

    override fun showError(error: EditAddressError) =
        command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) }

    override fun closeWithResult(isAddressChanged: Boolean) =
        command("closeWithResult", OneExecutionStateStrategy::class.java) { it.closeWithResult(isAddressChanged) }

    override fun showError(error: String?) = command("showError", OneExecutionStateStrategy::class.java) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class.java) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", OneExecutionStateStrategy::class.java) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", OneExecutionStateStrategy::class.java) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", OneExecutionStateStrategy::class.java) { it.handleError(e) }

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (EditAddressesView) -> Unit) {
        val command = Command(tag, strategy, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    inner class Command(tag: String, strategy: Class<out StateStrategy>, val action: (EditAddressesView) -> Unit) :
        ViewCommand<EditAddressesView>(tag, strategy) {
        override fun apply(mvpView: EditAddressesView) = action(mvpView)
    }
}
