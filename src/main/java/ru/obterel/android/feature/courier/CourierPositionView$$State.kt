/*
 * Moxy view state for CourierPositionView. Every view method wraps its call in a command, hands it
 * to viewCommands.beforeApply, runs it on every attached view, then calls afterApply. With no view
 * attached it returns after beforeApply, and the command's strategy decides whether it is kept for
 * replay. Errors and messages use SkipStrategy, progress, title and position use
 * AddToEndSingleStrategy, and goBack uses OneExecutionStateStrategy.
 */
package ru.obterel.android.feature.courier

import app.view.base.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of CourierPositionView by their strategies and replays them on a reattached view.
 */
class `CourierPositionView$$State` : MvpViewState<CourierPositionView>(), CourierPositionView {

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        // beforeApply lets the strategy queue, replace or ignore the command before any view runs
        // it.
        viewCommands.beforeApply(command)
        // With no view attached, nothing runs now; a skipped command like this one is lost.
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        // afterApply lets the strategy drop the command once the views have run it.
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing, so an error raised while no view is attached is never shown.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<CourierPositionView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showError(error)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        // The vararg arrives as an array; it is stored as is and spread again when applied.
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<CourierPositionView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<CourierPositionView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showMessage(message)
    }

    /**
     * Like showError, the default error is shown only to views attached right now.
     */
    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<CourierPositionView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<CourierPositionView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.handleError(e)
    }

    /**
     * Progress is queued, so a view that attaches later still learns the current progress state.
     */
    override fun showProgress(isShow: Boolean) {
        val command = ShowProgressCommand(isShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(isShow) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showProgress: after true then false, a
     * reattached view gets only false.
     */
    inner class ShowProgressCommand(val isShow: Boolean) : ViewCommand<CourierPositionView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showProgress(isShow)
    }

    override fun goBack() {
        val command = GoBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goBack() }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues goBack while no view is attached, runs it once on the next
     * attach, and then removes it.
     */
    inner class GoBackCommand() : ViewCommand<CourierPositionView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.goBack()
    }

    override fun showDeliveryTitle(deliveryType: String?) {
        val command = ShowDeliveryTitleCommand(deliveryType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDeliveryTitle(deliveryType) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest title is kept for replay.
     */
    inner class ShowDeliveryTitleCommand(val deliveryType: String?) : ViewCommand<CourierPositionView>("showDeliveryTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showDeliveryTitle(deliveryType)
    }

    override fun showCourierPosition(latitude: Double, longitude: Double) {
        val command = ShowCourierPositionCommand(latitude, longitude)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCourierPosition(latitude, longitude) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest position is kept, so across ten-second polling a reattached view jumps
     * straight to the newest point.
     */
    inner class ShowCourierPositionCommand(val latitude: Double, val longitude: Double) : ViewCommand<CourierPositionView>("showCourierPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CourierPositionView) = mvpView.showCourierPosition(latitude, longitude)
    }
}
