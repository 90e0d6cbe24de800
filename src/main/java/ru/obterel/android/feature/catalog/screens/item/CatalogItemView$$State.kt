/*
 * Stands between the presenter and any attached CatalogItemView. Each call wraps its arguments in
 * a command, lets the command list apply the command's strategy, and then runs the command on
 * every attached view, or only keeps it when no view is attached. On reattach Moxy replays the
 * kept list, so the strategies decide what a returning view sees. AddToEndSingle keeps the latest
 * call per name, OneExecution keeps a call until it has run once, and Skip drops calls made
 * without a view.
 */
package ru.obterel.android.feature.catalog.screens.item

import model.Cart
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel

/**
 * Keeps the view commands of CatalogItemView by their strategies and replays them on a reattached view.
 */
class `CatalogItemView$$State` : MvpViewState<CatalogItemView>(), CatalogItemView {

    /**
     * beforeApply records the command under its strategy. Without a view the command stays queued
     * for the next one; otherwise afterApply lets a one-time strategy drop it once it has run.
     */
    override fun showModifier(modifier: CatalogItemModel.Modifier) {
        val command = ShowModifierCommand(modifier)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showModifier(modifier) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest selected modifier is replayed.
     */
    inner class ShowModifierCommand(val modifier: CatalogItemModel.Modifier) : ViewCommand<CatalogItemView>("showModifier", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showModifier(modifier)
    }

    override fun showItem(itemModel: CatalogItemModel) {
        val command = ShowItemCommand(itemModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showItem(itemModel) }
        viewCommands.afterApply(command)
    }

    inner class ShowItemCommand(val itemModel: CatalogItemModel) : ViewCommand<CatalogItemView>("showItem", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showItem(itemModel)
    }

    /**
     * Opening a set product runs once. If it is made without a view, it waits for the next view
     * and is then dropped.
     */
    override fun showSetProduct(setProductModel: CatalogItemModel.SetProduct) {
        val command = ShowSetProductCommand(setProductModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSetProduct(setProductModel) }
        viewCommands.afterApply(command)
    }

    inner class ShowSetProductCommand(val setProductModel: CatalogItemModel.SetProduct) : ViewCommand<CatalogItemView>("showSetProduct", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showSetProduct(setProductModel)
    }

    /**
     * The latest groups replace earlier ones in the replay.
     */
    override fun showModifierGroups(itemModel: CatalogItemModel) {
        val command = ShowModifierGroupsCommand(itemModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showModifierGroups(itemModel) }
        viewCommands.afterApply(command)
    }

    inner class ShowModifierGroupsCommand(val itemModel: CatalogItemModel) : ViewCommand<CatalogItemView>("showModifierGroups", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showModifierGroups(itemModel)
    }

    /**
     * Only the last loading flag is replayed, so a view coming back during a request still sees
     * the loader.
     */
    override fun showLoading(value: Boolean) {
        val command = ShowLoadingCommand(value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(value) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val value: Boolean) : ViewCommand<CatalogItemView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showLoading(value)
    }

    /**
     * A returning view gets only the newest cart.
     */
    override fun onCartChanged(cart: Cart) {
        val command = OnCartChangedCommand(cart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onCartChanged(cart) }
        viewCommands.afterApply(command)
    }

    inner class OnCartChangedCommand(val cart: Cart) : ViewCommand<CatalogItemView>("onCartChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.onCartChanged(cart)
    }

    /**
     * Replays the latest comment selection.
     */
    override fun showKitchenComments(comments: List<KitchenCommentModel>) {
        val command = ShowKitchenCommentsCommand(comments)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showKitchenComments(comments) }
        viewCommands.afterApply(command)
    }

    inner class ShowKitchenCommentsCommand(val comments: List<KitchenCommentModel>) : ViewCommand<CatalogItemView>("showKitchenComments", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showKitchenComments(comments)
    }

    /**
     * Each error mark is queued separately and runs once, so marks for several groups all reach
     * the next view.
     */
    override fun showGroupError(id: Int, isError: Boolean) {
        val command = ShowGroupErrorCommand(id, isError)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showGroupError(id, isError) }
        viewCommands.afterApply(command)
    }

    inner class ShowGroupErrorCommand(val id: Int, val isError: Boolean) : ViewCommand<CatalogItemView>("showGroupError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showGroupError(id, isError)
    }

    /**
     * A scroll requested while detached happens once, on the next view.
     */
    override fun scrollToReplacementModifier() {
        val command = ScrollToReplacementModifierCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.scrollToReplacementModifier() }
        viewCommands.afterApply(command)
    }

    inner class ScrollToReplacementModifierCommand() : ViewCommand<CatalogItemView>("scrollToReplacementModifier", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.scrollToReplacementModifier()
    }

    /**
     * Keeps the latest price model.
     */
    override fun showPrice(model: CatalogItemModel) {
        val command = ShowPriceCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPrice(model) }
        viewCommands.afterApply(command)
    }

    inner class ShowPriceCommand(val model: CatalogItemModel) : ViewCommand<CatalogItemView>("showPrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showPrice(model)
    }

    /**
     * Errors and messages use Skip, so any made while detached are lost.
     */
    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: String?) : ViewCommand<CatalogItemView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showError(error)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<CatalogItemView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<CatalogItemView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showDefaultError()
    }

    /**
     * Load and cart failures arrive here, and like the other errors they are not replayed.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<CatalogItemView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.handleError(e)
    }

    /**
     * The varargs are kept as an array and spread back into the view call, so the arguments keep
     * their order.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<CatalogItemView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CatalogItemView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }
}
