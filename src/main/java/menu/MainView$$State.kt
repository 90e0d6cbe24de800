/*
 * Sits between the presenter and MainView. Every call becomes a command object that is stored by
 * its strategy and then passed on to the attached views. All five commands use
 * AddToEndSingleStrategy, so the state holds at most the latest command of each kind. A view that
 * attaches later gets the last address count, notification flag, user, nav items and bonus card
 * replayed.
 */
package menu

import models.CardsResponse
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import navmenu.NavItem
import settings.AppSettings

/**
 * Keeps the view commands of MainView by their strategies and replays them on a reattached view.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * Each override follows the same order. It records the command first, so the command is kept
     * even when no view is attached. It returns early when no view is attached; otherwise it calls
     * every view and then lets afterApply run the strategy's follow-up step.
     */
    override fun setAddressesCount(count: Int) {
        val command = SetAddressesCountCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setAddressesCount(count) }
        viewCommands.afterApply(command)
    }

    /**
     * The name passed to ViewCommand is the method's name, and apply replays the stored argument
     * on a view that attaches later.
     */
    inner class SetAddressesCountCommand(val count: Int) : ViewCommand<MainView>("setAddressesCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) = mvpView.setAddressesCount(count)
    }

    override fun setNotificationVisible(visibility: Boolean) {
        val command = SetNotificationVisibleCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setNotificationVisible(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetNotificationVisibleCommand(val visibility: Boolean) : ViewCommand<MainView>("setNotificationVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) = mvpView.setNotificationVisible(visibility)
    }

    override fun showUser(user: CardsResponse?) {
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showUser(user) }
        viewCommands.afterApply(command)
    }

    inner class ShowUserCommand(val user: CardsResponse?) : ViewCommand<MainView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) = mvpView.showUser(user)
    }

    override fun showNavItems(items: List<NavItem>) {
        val command = ShowNavItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNavItems(items) }
        viewCommands.afterApply(command)
    }

    inner class ShowNavItemsCommand(val items: List<NavItem>) : ViewCommand<MainView>("showNavItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) = mvpView.showNavItems(items)
    }

    /**
     * Both arguments are stored in one command, so a replay shows the settings and user from the
     * last call together.
     */
    override fun showBonusCard(settings: AppSettings, user: CardsResponse) {
        val command = ShowBonusCardCommand(settings, user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBonusCard(settings, user) }
        viewCommands.afterApply(command)
    }

    inner class ShowBonusCardCommand(val settings: AppSettings, val user: CardsResponse) : ViewCommand<MainView>("showBonusCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) = mvpView.showBonusCard(settings, user)
    }
}
