/*
 * Moxy view contract for the cart screen. Data setters use AddToEndSingleStrategy: loading, cart,
 * items, extras and recommendations. A view that attaches later gets them again. One-off actions
 * use OneExecutionStateStrategy and run once instead of repeating on reattach: removing a
 * recommendation, scrolling and opening the dialogs.
 */
package cartview

import app.view.base.BaseView
import domain.DeliveryGroup
import model.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.CatalogItemModel

/**
 * The cart screen: its items, extras, recommendations, delivery terms and the way to checkout.
 */
interface CartDeliveryView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    /**
     * Set apart from showLoading, under its own method name, so each flag is kept for views that
     * attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoadingVisible(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    /**
     * Rows of mixed types; the view decides how to draw each one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartItems(items: List<Any>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAdditionalItems(items: List<DeliveryGroup>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRecommended(items: List<CatalogItemModel>)

    /**
     * One-shot, so a recreated view does not remove the product a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeRecommendedProduct(productId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollCartOnLayout()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showClearCartDialog()

    /**
     * The cart is passed in, so the dialog shows the cart as it was when the call was made.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryTermsDialog(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdditionalCartDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliverySelectorDialog()





}
