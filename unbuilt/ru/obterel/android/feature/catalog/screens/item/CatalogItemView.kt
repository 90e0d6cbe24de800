package ru.obterel.android.feature.catalog.screens.item

import app.view.base.BaseView
import app.view.base.BoolStateView
import model.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel

interface CatalogItemView : MvpView, BoolStateView, BaseView {
    /**
     * AddToEndSingle keeps only the latest call of each command, so a recreated view is replayed
     * the current modifier, item and cart rather than their whole history.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showModifier(modifier: CatalogItemModel.Modifier?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showItem(itemModel: CatalogItemModel)

    /**
     * One-shot commands are not replayed when the view is recreated, so a rotated screen will not
     * reopen the set product or repeat the loading and group-update events.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSetProduct(setProductModel: CatalogItemModel.SetProduct)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showItemModel(catalogItemModel: CatalogItemModel)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showKitchenComments(comments: List<KitchenCommentModel>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun updateGroup(index: Int, isError: Boolean = false)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showItemCard(model: CatalogItemModel)
}
