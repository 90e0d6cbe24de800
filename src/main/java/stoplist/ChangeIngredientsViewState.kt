/*
 * Stands between the stop-list presenter and its view. Each call becomes a tagged command with a
 * strategy, and the tag decides which earlier commands it replaces.
 */
package stoplist

import viewstates.CommandViewState
import cartmodel.StopListMessage
import model.CartItem
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ChangeIngredientsView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class ChangeIngredientsViewState : CommandViewState<ChangeIngredientsView>(), ChangeIngredientsView {

    // The three screens share a tag, so only the latest one is replayed.
    override fun showConfirmation(items: MutableList<CartItem>, title: String, okText: String, cancelText: String) =
        command("showScreen", AddToEndSingleStrategy::class) { it.showConfirmation(items, title, okText, cancelText) }

    override fun showRemoveItems(items: MutableList<CartItem>) =
        command("showScreen", AddToEndSingleStrategy::class) { it.showRemoveItems(items) }

    override fun showApproval(items: List<CartItem>, message: StopListMessage) =
        command("showScreen", AddToEndSingleStrategy::class) { it.showApproval(items, message) }

    /**
     * Progress has its own tag, so it is replayed beside the current screen rather than replacing
     * it.
     */
    override fun showProgress(value: Boolean) = command("showProgress", AddToEndSingleStrategy::class) { it.showProgress(value) }

    /**
     * Runs once on an attached view and is then dropped, so finishing is never replayed.
     */
    override fun onFinished(isNavigateToMenu: Boolean) =
        command("onFinished", OneExecutionStateStrategy::class) { it.onFinished(isNavigateToMenu) }

    /**
     * Skipped commands are not kept: with no view attached the error is lost, and a later view
     * never sees it.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * The vararg is spread again, so the view gets the arguments one by one.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
