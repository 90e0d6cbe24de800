/*
 * Declares the commands a catalog item presenter sends to its screen through Moxy's view state.
 * These cover the item, its modifiers and modifier groups, the price, the cart, kitchen comments
 * and the loading flag, plus one-shot events. Each method's strategy decides what a view that
 * attaches later, or is recreated, receives.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.view.base.BaseView
import model.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel

interface CatalogItemView : MvpView, BaseView {
    /**
     * Under AddToEndSingleStrategy only the latest call of each method stays queued. A reattached
     * view therefore gets, for example, the last showLoading value rather than every earlier
     * toggle.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showModifier(modifier: CatalogItemModel.Modifier)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showItem(itemModel: CatalogItemModel)

    /**
     * One-shot commands are not replayed when the view is recreated, so a rotated screen will not
     * reopen the set product or repeat the group-error and scroll events.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSetProduct(setProductModel: CatalogItemModel.SetProduct)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showModifierGroups(itemModel: CatalogItemModel)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun onCartChanged(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showKitchenComments(comments: List<KitchenCommentModel>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showGroupError(id: Int, isError: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun scrollToReplacementModifier()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPrice(model: CatalogItemModel)
}
