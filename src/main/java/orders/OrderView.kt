/*
 * Declares the order screen's commands, which a Moxy presenter drives through the view state; each
 * command's strategy decides whether it is replayed when a view attaches again.
 */
package orders

import additionals.OrderAdditional
import model.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.OrderProductModel
import app.view.base.BaseView
import app.view.base.BoolStateView

interface OrderView : MvpView, BoolStateView, BaseView {

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command in the view state, so a
     * recreated view is redrawn with the last list it was given.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProducts(products: List<OrderProductModel>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAdditionals(additionals: List<OrderAdditional>)

    /**
     * OneExecutionStateStrategy runs this command once and then drops it, so a one-off event is
     * not shown again when the view reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessageSent()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showOrderFinalized(orderId: Int, finalPrice: Float, contacts: String, isOrderCanceled: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showOrderDetails(data: Order, products: List<OrderProductModel>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRatingSaved(orderId: Int, rating: Float)

}
