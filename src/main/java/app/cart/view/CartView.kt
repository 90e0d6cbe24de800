/*
 * Moxy view contract that receives cart products and the cart.
 */
package app.cart.view

import app.view.base.BaseView
import catalog.CartModels
import model.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CartView : MvpView, BaseView {

    /**
     * Moxy keeps only the latest call in the view state and replays it when the view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<CartModels.CartProduct>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)
}
