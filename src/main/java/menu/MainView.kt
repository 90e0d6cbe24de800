/*
 * Declares the side menu's view calls. The class-level AddToEndSingleStrategy keeps only the
 * latest instance of each call for replay.
 */
package menu

import models.CardsResponse
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import navmenu.NavItem
import settings.AppSettings

/** The side menu: the user's block, the bonus card, the link entries and the addresses entry. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MainView : MvpView {
    fun setAddressesCount(count: Int)
    fun setNotificationVisible(visibility: Boolean)
    /**
     * The user may be null here, unlike in showBonusCard, which always receives both settings and
     * a user.
     */
    fun showUser(user: CardsResponse?)
    fun showNavItems(items: List<NavItem>)
    fun showBonusCard(settings: AppSettings, user: CardsResponse)
}
