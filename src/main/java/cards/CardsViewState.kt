/*
 * Moxy view state for CardsView. Each override passes its method name as the tag and a Moxy
 * strategy to CommandViewState.command. The card list, empty state, active flag and refreshing
 * flag use AddToEndSingleStrategy, so they are kept for views that attach later. Errors and
 * messages use SkipStrategy, so they reach only views attached at that moment and are never
 * replayed.
 */
package cards

import viewstates.CommandViewState
import model.User
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for CardsView: each call is recorded as a command and replayed to views that
 * attach later, as its strategy allows.
 */
class CardsViewState : CommandViewState<CardsView>(), CardsView {

    override fun showCards(cards: List<User.UserCard>) = command("showCards", AddToEndSingleStrategy::class) { it.showCards(cards) }

    override fun showEmptyState() = command("showEmptyState", AddToEndSingleStrategy::class) { it.showEmptyState() }

    /**
     * Stored like the list, so a recreated view gets the active flag back without a new call.
     */
    override fun setActive(isActive: Boolean) = command("setActive", AddToEndSingleStrategy::class) { it.setActive(isActive) }

    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class) { it.setRefreshing(refreshing) }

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
