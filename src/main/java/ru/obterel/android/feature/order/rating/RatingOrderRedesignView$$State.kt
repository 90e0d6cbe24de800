/*
 * Receives every view call the presenter makes, records it as a command and forwards it to the
 * attached views. Each method builds its command and passes it to viewCommands.beforeApply. It
 * returns early when no view is attached; otherwise it calls every view, then reports afterApply.
 * The strategy named in each command's constructor decides what a later view sees. SkipStrategy
 * commands are lost when no view is present. AddToEndSingleStrategy keeps the latest call of each
 * kind. OneExecutionStateStrategy keeps a call only until one view has run it.
 */
package ru.obterel.android.feature.order.rating

import app.view.base.BaseView
import java.util.ArrayList
import model.Order
import ru.obterel.android.model.rating_score.RatingOrderScoreModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of RatingOrderRedesignView by their strategies and replays them on a reattached view.
 */
class `RatingOrderRedesignView$$State` : MvpViewState<RatingOrderRedesignView>(), RatingOrderRedesignView {

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        // When no view is attached the error text is dropped, because SkipStrategy stored nothing
        // in beforeApply.
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: String?) : ViewCommand<RatingOrderRedesignView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showError(error)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        // formatArgs is already an array inside the method, and the command keeps that array for a
        // later apply.
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // The spread turns the array back into separate arguments for each view.
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<RatingOrderRedesignView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<RatingOrderRedesignView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<RatingOrderRedesignView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showDefaultError()
    }

    /**
     * The presenter sends both load and send failures here; like the other error commands, a
     * failure is never replayed to a later view.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<RatingOrderRedesignView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.handleError(e)
    }

    /**
     * Covers the order load; only the latest value is kept, so a view that reattaches mid-load
     * still sees true.
     */
    override fun setLoadingState(show: Boolean) {
        val command = SetLoadingStateCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setLoadingState(show) }
        viewCommands.afterApply(command)
    }

    inner class SetLoadingStateCommand(val show: Boolean) : ViewCommand<RatingOrderRedesignView>("setLoadingState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.setLoadingState(show)
    }

    /**
     * Covers the rating send. Because it is a different command class, it does not replace a
     * queued setLoadingState, and both are replayed.
     */
    override fun setLoading(value: Boolean) {
        val command = SetLoadingCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setLoading(value) }
        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(val value: Boolean) : ViewCommand<RatingOrderRedesignView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.setLoading(value)
    }

    /**
     * orderSum may be null and is passed through untouched.
     */
    override fun showTips(info: Order.TipsInfo, orderSum: Double?) {
        val command = ShowTipsCommand(info, orderSum)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showTips(info, orderSum) }
        viewCommands.afterApply(command)
    }

    /**
     * A tips offer made while no view is attached waits in the queue, and the first view to attach
     * shows it once.
     */
    inner class ShowTipsCommand(val info: Order.TipsInfo, val orderSum: Double?) : ViewCommand<RatingOrderRedesignView>("showTips", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showTips(info, orderSum)
    }

    override fun showOrder(order: Order) {
        val command = ShowOrderCommand(order)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrder(order) }
        viewCommands.afterApply(command)
    }

    inner class ShowOrderCommand(val order: Order) : ViewCommand<RatingOrderRedesignView>("showOrder", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showOrder(order)
    }

    /**
     * Holds the order's rating details; only the latest list is replayed.
     */
    override fun showProducts(list: List<Order.Score.Detail>) {
        val command = ShowProductsCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProducts(list) }
        viewCommands.afterApply(command)
    }

    inner class ShowProductsCommand(val list: List<Order.Score.Detail>) : ViewCommand<RatingOrderRedesignView>("showProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showProducts(list)
    }

    /**
     * The presenter passes its own dishes list, which changeDishScore later edits in place, so a
     * replay shows the current stars rather than those first sent.
     */
    override fun showComponents(list: List<RatingOrderScoreModel>) {
        val command = ShowComponentsCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showComponents(list) }
        viewCommands.afterApply(command)
    }

    inner class ShowComponentsCommand(val list: List<RatingOrderScoreModel>) : ViewCommand<RatingOrderRedesignView>("showComponents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showComponents(list)
    }

    /**
     * Stays an ArrayList all the way from the presenter, which builds a new one on each call.
     */
    override fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<RatingOrderScoreModel>) {
        val command = ShowComponentsDialogCommand(componentsParentTitle, components)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showComponentsDialog(componentsParentTitle, components) }
        viewCommands.afterApply(command)
    }

    /**
     * A dialog request is kept only until one view runs it, so a recreated view does not reopen
     * it.
     */
    inner class ShowComponentsDialogCommand(val componentsParentTitle: String, val components: ArrayList<RatingOrderScoreModel>) : ViewCommand<RatingOrderRedesignView>("showComponentsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.showComponentsDialog(componentsParentTitle, components)
    }

    override fun onRatingSent(orderId: Int) {
        val command = OnRatingSentCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onRatingSent(orderId) }
        viewCommands.afterApply(command)
    }

    /**
     * Like the dialog, this runs on the first view to see it and is then dropped, so a recreated
     * view is not told twice.
     */
    inner class OnRatingSentCommand(val orderId: Int) : ViewCommand<RatingOrderRedesignView>("onRatingSent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingOrderRedesignView) = mvpView.onRatingSent(orderId)
    }
}
