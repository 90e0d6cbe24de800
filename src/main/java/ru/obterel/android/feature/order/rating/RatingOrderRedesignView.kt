/*
 * Lists the rating screen's commands with the strategy of each; RatingOrderRedesignView$$State
 * writes its commands with these same strategies and replays them by them.
 */
package ru.obterel.android.feature.order.rating

import app.view.base.BaseView
import java.util.ArrayList
import model.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.rating_score.RatingOrderScoreModel

/** The order's rating: the stars, what was wrong, each dish's stars, a comment and the courier's tips. */
interface RatingOrderRedesignView : MvpView, BaseView {

    /**
     * Covers loading the order itself; setLoading below is for sending the rating.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoadingState(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(value: Boolean)

    /**
     * One-time events: tips, the components dialog and the sent report each run on one view only
     * and are not shown again on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTips(info: Order.TipsInfo, orderSum: Double?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(list: List<Order.Score.Detail>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showComponents(list: List<RatingOrderScoreModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<RatingOrderScoreModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRatingSent(orderId: Int)
}
