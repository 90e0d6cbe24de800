/*
 * Records each EditAddressesView call as a command tagged with a strategy through
 * CommandViewState.command, so attached views run it now and reattached ones run it again as the
 * strategy allows. The strategies match the interface's annotations for its own methods, and the
 * inherited BaseView calls all use OneExecutionStateStrategy.
 */
package editaddress

import viewstates.CommandViewState
import editmodel.AddressModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressError

/**
 * Keeps the view commands of EditAddressesView by their strategies and replays them on a reattached view.
 */
class `EditAddressesView$$State` : CommandViewState<EditAddressesView>(), EditAddressesView {

    /**
     * AddToEndSingleStrategy keeps only the latest showAddress, so a reattached view gets the
     * current address once.
     */
    override fun showAddress(address: AddressModel) =
        command("showAddress", AddToEndSingleStrategy::class) { it.showAddress(address) }

    override fun setLoading(isLoading: Boolean) =
        command("setLoading", AddToEndSingleStrategy::class) { it.setLoading(isLoading) }

    /**
     * Both showError overloads use the same tag, showError.
     */
    override fun showError(error: EditAddressError) =
        command("showError", OneExecutionStateStrategy::class) { it.showError(error) }

    override fun closeWithResult(isAddressChanged: Boolean) =
        command("closeWithResult", OneExecutionStateStrategy::class) { it.closeWithResult(isAddressChanged) }

    override fun showError(error: String?) = command("showError", OneExecutionStateStrategy::class) { it.showError(error) }

    /**
     * The spread operator passes formatArgs on as varargs, not as one array argument.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", OneExecutionStateStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", OneExecutionStateStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", OneExecutionStateStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", OneExecutionStateStrategy::class) { it.handleError(e) }
}
