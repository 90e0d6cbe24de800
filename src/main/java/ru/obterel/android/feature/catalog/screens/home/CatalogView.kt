/*
 * Declares the commands a presenter sends to the catalog screen: catalog, cart, delivery, orders,
 * stories, bonuses and navigation. Each command's Moxy strategy decides how it is treated when the
 * view is recreated. AddToEndSingle keeps only the latest call of that command and replays it.
 * OneExecution delivers a call once and then drops it. Skip runs a call only while a view is
 * attached.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.view.base.BaseView
import app.view.base.ErrorStateView

import catalog.CartModels
import model.Cart
import delivery.Delivery
import model.Order
import model.ScoreOrderInfo

import java.util.Date

import ru.obterel.android.feature.common.stoplist.StopListNewDialog

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CatalogView : MvpView, BaseView, ErrorStateView {

    /**
     * Only the last catalog list is kept, and it is re-applied to a recreated view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalog(catalog: List<CatalogSection>)

    /**
     * A one-shot command: after it runs once it is removed from the view state, so recreation does
     * not repeat it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectedDeliveryType(selectedType: Delivery.DeliveryType)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryInfo(deliveryInfoHelper: DeliveryInfoHelper)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalogModel(model: BonusesModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(street: String, number: String)

    /**
     * Lost if no view is attached at call time, because it is neither queued nor replayed. The
     * date, time and time zone may each be null.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDeliverySchedule(
        deliveryType: Delivery.DeliveryType,
        availableDeliveryTypes: List<Delivery.DeliveryType>,
        deliveryDate: Date?,
        currentDate: Date,
        deliveryTime: Int?,
        displayTimeZone: String?
    )

    /**
     * Unlike showProgressBar, the last loading state here is restored after recreation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPreselectedDeliveryType(withPreselectedType: Delivery.DeliveryType?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    /**
     * Either id may be null, and the navigation runs only once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProduct(categoryId: Int?, productId: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCatalog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCity(cityName: String, isSelfDelivery: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategories(categories: List<CartModels.Category>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressBar(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<Order>)

    /**
     * A navigation command, delivered a single time so that returning to the screen does not
     * reopen the pages.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPages(pageId: Int, pageIdArray: IntArray)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSearchVisible(isVisible: Boolean)

    /**
     * brivoNoYear defaults to null, so callers without a year review do not have to pass it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showStories(
        stories: List<Story>,
        isHasUserBrivoNo: Boolean,
        brivoNoYear: Int? = null
    )

    /**
     * Only the latest visibility value is kept and replayed, as with setSearchVisible.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBannerVisible(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showScoreOrderInfo(scoreOrderInfo: ScoreOrderInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBonuses(bonusesPercent: Int, sizeOfBonuses: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(items: List<StopListNewDialog.StopListItem>)

    /**
     * The last unread flag survives recreation, so the indicator is restored without a fresh call.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHasUnreadMessages(hasUnread: Boolean)
}
