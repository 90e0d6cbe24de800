/*
 * Moxy view state for CartDeliveryView. Each override calls CommandViewState.command with its
 * method name as the tag, the strategy the interface declares, and a lambda that replays the call.
 * Screen-state setters use AddToEndSingleStrategy and are kept for views that attach later.
 * Dialogs, scrolling and removing a recommendation use OneExecutionStateStrategy, so they run
 * once. Errors and messages use SkipStrategy. A strategy here that differs from the interface's
 * annotation changes what a recreated view sees.
 */
package cartview

import viewstates.CommandViewState
import domain.DeliveryGroup
import model.Cart
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.CatalogItemModel

/**
 * Moxy view state for CartDeliveryView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CartDeliveryViewState : CommandViewState<CartDeliveryView>(), CartDeliveryView {

    /**
     * Stored under its own method name, apart from setLoadingVisible, so a view can be given both
     * flags.
     */
    override fun showLoading(value: Boolean) = command("showLoading", AddToEndSingleStrategy::class) { it.showLoading(value) }

    override fun setLoadingVisible(value: Boolean) =
        command("setLoadingVisible", AddToEndSingleStrategy::class) { it.setLoadingVisible(value) }

    /**
     * The Cart object is captured in the command, so replay shows that cart, not a later one.
     */
    override fun showCart(cart: Cart) = command("showCart", AddToEndSingleStrategy::class) { it.showCart(cart) }

    override fun showCartItems(items: List<Any>) = command("showCartItems", AddToEndSingleStrategy::class) { it.showCartItems(items) }

    override fun showAdditionalItems(items: List<DeliveryGroup>) =
        command("showAdditionalItems", AddToEndSingleStrategy::class) { it.showAdditionalItems(items) }

    override fun showRecommended(items: List<CatalogItemModel>) =
        command("showRecommended", AddToEndSingleStrategy::class) { it.showRecommended(items) }

    /**
     * OneExecutionStateStrategy: a reattaching view will not remove the product again.
     */
    override fun removeRecommendedProduct(productId: Int) =
        command("removeRecommendedProduct", OneExecutionStateStrategy::class) { it.removeRecommendedProduct(productId) }

    override fun scrollCartOnLayout() = command("scrollCartOnLayout", OneExecutionStateStrategy::class) { it.scrollCartOnLayout() }

    /**
     * One-shot, so rotating the screen does not open the dialog a second time.
     */
    override fun showClearCartDialog() = command("showClearCartDialog", OneExecutionStateStrategy::class) { it.showClearCartDialog() }

    override fun showDeliveryTermsDialog(cart: Cart) =
        command("showDeliveryTermsDialog", OneExecutionStateStrategy::class) { it.showDeliveryTermsDialog(cart) }

    override fun showAdditionalCartDialog() =
        command("showAdditionalCartDialog", OneExecutionStateStrategy::class) { it.showAdditionalCartDialog() }

    override fun showDeliverySelectorDialog() =
        command("showDeliverySelectorDialog", OneExecutionStateStrategy::class) { it.showDeliverySelectorDialog() }

    /**
     * SkipStrategy: not stored, so the error is lost if no view is attached.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * formatArgs is spread again so the view gets the separate arguments, not one array.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
