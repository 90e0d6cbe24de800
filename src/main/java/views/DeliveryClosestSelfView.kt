/*
 * Declares the pickup offer's calls: the delivery info keeps its latest call for a reattached
 * view, and closing runs once.
 */
package views

import app.view.base.BaseView
import model.Restaurant
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.DeliveryClosestSelfModel
import java.util.Date

/**
 * The nearest-pickup offer: the closest slot with the cart's time and address, and closing.
 */
interface DeliveryClosestSelfView : MvpView, BaseView {
    /**
     * Every argument except departments may be null; the time zone arrives as a string.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryInfo(
        selfDeliveryClosest: DeliveryClosestSelfModel?,
        selfDeliveryTime: Date?,
        deliveryAddress: String?,
        departments: List<Restaurant>,
        displayTimeZone: String?
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
