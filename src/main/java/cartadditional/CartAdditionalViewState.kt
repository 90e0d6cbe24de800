/*
 * Moxy view state for CartAdditionalView. Each override passes its method name as the tag,
 * together with the same strategy the interface declares, to CommandViewState.command. The four
 * screen-state setters use AddToEndSingleStrategy and are kept for views that attach later.
 * Closing runs once. Errors and messages use SkipStrategy and go only to views attached when they
 * are sent.
 */
package cartadditional

import viewstates.CommandViewState
import domain.DeliveryGroup
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for CartAdditionalView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartAdditionalViewState : CommandViewState<CartAdditionalView>(), CartAdditionalView {

    override fun setLoading(isLoading: Boolean) = command("setLoading", AddToEndSingleStrategy::class) { it.setLoading(isLoading) }

    override fun setTotalPrice(totalPrice: Float) = command("setTotalPrice", AddToEndSingleStrategy::class) { it.setTotalPrice(totalPrice) }

    override fun showItems(items: List<DeliveryGroup>) = command("showItems", AddToEndSingleStrategy::class) { it.showItems(items) }

    override fun setConfirmEnabled(enable: Boolean) = command("setConfirmEnabled", AddToEndSingleStrategy::class) { it.setConfirmEnabled(enable) }

    /**
     * OneExecutionStateStrategy: after one view has run it, the close is not replayed to a
     * recreated view.
     */
    override fun onSuccessClose() = command("onSuccessClose", OneExecutionStateStrategy::class) { it.onSuccessClose() }

    /**
     * SkipStrategy: not stored, so the error is lost if no view is attached.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * formatArgs is spread again so the view gets the separate arguments, not one array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
