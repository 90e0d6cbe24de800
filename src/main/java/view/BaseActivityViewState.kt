/*
 * Implements BaseActivityView for Moxy with one pattern per method. Each method builds a command
 * holding its arguments, gives it to viewCommands.beforeApply, and returns if no view is attached.
 * Otherwise it calls the method on every attached view and then reports afterApply. Because every
 * command uses SkipStrategy, the queue keeps none of them, so a call never waits for a later view.
 */
package view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.feature.common.stoplist.StopListNewDialog

/**
 * Passes the view commands of BaseActivityView to the attached views; all are skipped when none is
 * attached.
 */
class BaseActivityViewState : MvpViewState<BaseActivityView>(), BaseActivityView {

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * This is an inner class, so each command holds a reference to this view state as well as its
     * message.
     */
    inner class ShowErrorCommand(val message: String?) : ViewCommand<BaseActivityView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: BaseActivityView) = mvpView.showError(message)
    }

    override fun showMessage(resId: Int) {
        val command = ShowMessageCommand(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(resId) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val resId: Int) : ViewCommand<BaseActivityView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: BaseActivityView) = mvpView.showMessage(resId)
    }

    /**
     * Takes no arguments, so its command carries nothing beyond its name and strategy.
     */
    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand : ViewCommand<BaseActivityView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: BaseActivityView) = mvpView.showDefaultError()
    }

    /**
     * The same Throwable object is passed to every attached view.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<BaseActivityView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: BaseActivityView) = mvpView.handleError(e)
    }

    /**
     * The stop list goes to each view unchanged, as the same list instance, together with
     * cartIsEmpty.
     */
    override fun showStopList(stopList: List<StopListNewDialog.StopListItem>, cartIsEmpty: Boolean) {
        val command = ShowStopListCommand(stopList, cartIsEmpty)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showStopList(stopList, cartIsEmpty) }
        viewCommands.afterApply(command)
    }

    inner class ShowStopListCommand(val stopList: List<StopListNewDialog.StopListItem>, val cartIsEmpty: Boolean) : ViewCommand<BaseActivityView>("showStopList", SkipStrategy::class.java) {
        override fun apply(mvpView: BaseActivityView) = mvpView.showStopList(stopList, cartIsEmpty)
    }
}
