/*
 * Declares the commands a presenter sends to a user-cards screen: the card list, an empty state
 * and an active flag. Under AddToEndSingleStrategy, Moxy keeps only the latest call of each
 * command to replay on reattach.
 */
package cards

import app.view.base.BaseView
import app.view.base.BoolStateView
import model.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CardsView : MvpView, BaseView, BoolStateView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCards(cards: List<User.UserCard>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setActive(isActive: Boolean)
}
