/*
 * Stands in for CartView in front of a presenter. Each method wraps its call in a command, lets
 * the strategy record it and then calls every attached view. With no view attached the method
 * returns after beforeApply, so the strategy alone keeps or drops the command and afterApply does
 * not run. Products and the cart use AddToEndSingleStrategy, so a view that attaches later gets
 * the last products and cart. Errors and messages use SkipStrategy and reach only the views
 * attached at that moment.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import app.cart.view.CartView
import catalog.CartModels
import model.Cart
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Keeps the view commands of CartView by their strategies and replays them on a reattached view.
 */
class `CartView$$State` : MvpViewState<CartView>(), CartView {

    override fun showProducts(products: List<CartModels.CartProduct>) {
        val command = ShowProductsCommand(products)
        // beforeApply runs first, even with no view, so the strategy sees every command.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProducts(products) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes any earlier ShowProductsCommand from the queue and adds this
     * one at the end.
     */
    inner class ShowProductsCommand(val products: List<CartModels.CartProduct>) : ViewCommand<CartView>("showProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showProducts(products)
    }

    override fun showCart(cart: Cart) {
        val command = ShowCartCommand(cart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCart(cart) }
        viewCommands.afterApply(command)
    }

    inner class ShowCartCommand(val cart: Cart) : ViewCommand<CartView>("showCart", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showCart(cart)
    }

    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing, so an error sent while no view is attached is lost.
     */
    inner class ShowErrorCommand(val error: String?) : ViewCommand<CartView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showError(error)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: Int) : ViewCommand<CartView>("showMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showMessage(message)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    inner class ShowDefaultErrorCommand() : ViewCommand<CartView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showDefaultError()
    }

    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    inner class HandleErrorCommand(val e: Throwable) : ViewCommand<CartView>("handleError", SkipStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.handleError(e)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        // The varargs are kept as an array and spread again for each view and in apply.
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    inner class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) : ViewCommand<CartView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: CartView) = mvpView.showFormattedMessage(resId, *formatArgs)
    }
}
