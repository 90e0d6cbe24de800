/*
 * Declares the Moxy view commands for the order rating screen. The order, loading state and rating
 * scores use AddToEndSingle, so only the latest call of each is replayed when a view reattaches.
 * Items, sum, id and components are one-shot commands that run once and are not replayed.
 */
package rating

import app.view.base.BaseView
import app.view.base.BoolStateView
import model.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.rating_score.RatingOrderScoreModel

interface RatingOrderView : MvpView, BaseView, BoolStateView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderItems(list: List<Order.OrderScoreItem>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderSum(info: Order.Info?, orderSum: Double?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderId(orderId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComponents(componentsParentTitle: String?, components: ArrayList<RatingOrderScoreModel?>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRatingScores(list: List<RatingOrderScoreModel?>)
}
