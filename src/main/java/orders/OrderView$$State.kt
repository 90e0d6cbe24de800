/*
 * Every view method follows one order: build the command, give it to viewCommands.beforeApply,
 * stop if no view is attached, call each attached view, then call afterApply. The inner command
 * classes hold the arguments so Moxy can apply them again to a view that attaches later. What is
 * kept depends on the strategy each command names: SkipStrategy keeps nothing,
 * AddToEndSingleStrategy keeps the latest command of its kind, and OneExecutionStateStrategy keeps
 * a command only until it has been applied once.
 */
package orders

import additionals.OrderAdditional
import model.Order
import ru.obterel.android.model.OrderProductModel
import app.view.base.BaseView
import app.view.base.BoolStateView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of OrderView by their strategies and replays them on a reattached view.
 */
class `OrderView$$State` : MvpViewState<OrderView>(), OrderView {

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        // beforeApply comes before the view check, so a command that arrives while no view is
        // attached is still stored when its strategy keeps it.
        viewCommands.beforeApply(command)
        // With no view attached the method returns before afterApply, so a one-execution command
        // stays queued until a view attaches.
        if (hasNotView()) return
        // Attached views get a direct call rather than command.apply; both reach the same view
        // method with the same arguments.
        views.forEach { it.showError(error) }
        // afterApply lets the strategy drop what has now been delivered, such as a one-execution
        // command.
        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, an error shown while no view is attached is lost, and a reattached view
     * never sees it.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<OrderView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showError(error)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    /**
     * formatArgs is kept as the array and spread again with *, so the view receives the original
     * arguments one by one.
     */
    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<OrderView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<OrderView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<OrderView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<OrderView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.handleError(e)
    }

    override fun setRefreshing(refreshing: Boolean) {
        val command = SetRefreshingCommand(refreshing)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRefreshing(refreshing) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest refreshing flag is kept, e.g. true followed by false leaves false for a
     * reattached view.
     */
    inner class SetRefreshingCommand(val refreshing: Boolean) : ViewCommand<OrderView>("setRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.setRefreshing(refreshing)
    }

    override fun showProducts(products: List<OrderProductModel>) {
        val command = ShowProductsCommand(products)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProducts(products) }
        viewCommands.afterApply(command)
    }

    /**
     * A newer showProducts replaces the stored one, so only the last list is replayed.
     */
    inner class ShowProductsCommand(val products: List<OrderProductModel>) : ViewCommand<OrderView>("showProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showProducts(products)
    }

    override fun showAdditionals(additionals: List<OrderAdditional>) {
        val command = ShowAdditionalsCommand(additionals)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAdditionals(additionals) }
        viewCommands.afterApply(command)
    }

    /**
     * Like showProducts, only the latest additionals list survives for a reattached view.
     */
    inner class ShowAdditionalsCommand(val additionals: List<OrderAdditional>) : ViewCommand<OrderView>("showAdditionals", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showAdditionals(additionals)
    }

    override fun showMessageSent() {
        val command = ShowMessageSentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessageSent() }
        viewCommands.afterApply(command)
    }

    /**
     * Applied once and then removed, so a view that attaches again does not see the notice a
     * second time.
     */
    inner class ShowMessageSentCommand() : ViewCommand<OrderView>("showMessageSent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showMessageSent()
    }

    override fun showOrderFinalized(orderId: Int, finalPrice: Float, contacts: String, isOrderCanceled: Boolean) {
        val command = ShowOrderFinalizedCommand(orderId, finalPrice, contacts, isOrderCanceled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderFinalized(orderId, finalPrice, contacts, isOrderCanceled) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries everything the view needs for the final state of orderId. It is held until it has
     * been delivered once, even if no view is attached when it is sent.
     */
    inner class ShowOrderFinalizedCommand(val orderId: Int, val finalPrice: Float, val contacts: String, val isOrderCanceled: Boolean) : ViewCommand<OrderView>("showOrderFinalized", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showOrderFinalized(orderId, finalPrice, contacts, isOrderCanceled)
    }

    override fun showOrderDetails(data: Order, products: List<OrderProductModel>) {
        val command = ShowOrderDetailsCommand(data, products)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderDetails(data, products) }
        viewCommands.afterApply(command)
    }

    /**
     * The details of the last call are what a recreated view shows. They are stored apart from
     * showProducts, so both commands are replayed.
     */
    inner class ShowOrderDetailsCommand(val data: Order, val products: List<OrderProductModel>) : ViewCommand<OrderView>("showOrderDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showOrderDetails(data, products)
    }

    override fun showRatingSaved(orderId: Int, rating: Float) {
        val command = ShowRatingSavedCommand(orderId, rating)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRatingSaved(orderId, rating) }
        viewCommands.afterApply(command)
    }

    /**
     * Delivered once with its orderId and rating, like showOrderFinalized.
     */
    inner class ShowRatingSavedCommand(val orderId: Int, val rating: Float) : ViewCommand<OrderView>("showRatingSaved", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) = mvpView.showRatingSaved(orderId, rating)
    }
}
