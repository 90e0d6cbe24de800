/*
 * Decides which prompt the change-ingredients dialog shows by loading the last cart when the view
 * first attaches, then carries out the removal or approval the user picks. Arguments given through
 * setArguments take priority and lead to a plain confirmation. Without them, items over their
 * maximum quantity come next, and after that the first unapproved stop-list message. selectedItems
 * is filled while choosing and later handed to the removal call, so removal acts on the same items
 * the dialog lists. Both actions show progress during the call and report success through
 * onFinished.
 */
package ru.obterel.android.feature.cart.details.dialogs.change_ingredients

import stoplist.ChangeIngredientsView
import app.cart2.CartByIdUseCase
import app.cart2.GetCartUseCase
import app.cart2.RemoveCartItems
import logging.ErrorLogger
import api.ApiException
import model.Cart
import model.CartItem
import moxy.InjectViewState
import ru.obterel.android.model.CartItemModel
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2

@InjectViewState
class ChangeIngredientsPresenter(
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val removeStopListItemsUseCase: RemoveCartItems,
    private val approvalIngredientChangeUseCase: CartByIdUseCase
) : BasePresenter<ChangeIngredientsView>() {

    private lateinit var title: String
    private lateinit var argsItems: List<CartItemModel>
    private lateinit var confirmText: String
    private lateinit var cancelText: String
    /**
     * Shared between the cart check and removeStopListItems; the view receives this same list
     * instance.
     */
    private val selectedItems = mutableListOf<CartItem>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getLastObtainedCartUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                // isInitialized tells whether setArguments ran before the view attached. Each
                // argument item is matched to the cart item with the same product id and option
                // ids; argument items with no match are dropped.
                if(this@ChangeIngredientsPresenter::argsItems.isInitialized) {
                    val clientItems: MutableList<CartItem> = arrayListOf()
                    clientItems.addAll(argsItems
                        .mapNotNull { argItem ->
                            cart.items.find { cartItem -> cartItem.id == argItem.productId && cartItem.modifierIds == argItem.options }
                        }
                    )
                    viewState.showConfirmation(clientItems, title, confirmText, cancelText)
                    return
                }
                // Example: quantity 5 with maxQuantity 3 selects the item, while a null
                // maxQuantity never selects it.
                cart.items.forEach { cartItem ->
                    if(cartItem.maxQuantity != null && cartItem.quantity > cartItem.maxQuantity!!){
                        selectedItems.add(cartItem)
                    }
                }
                if(selectedItems.size > 0) {
                    viewState.showRemoveItems(selectedItems)
                    return
                }
                // Approved messages are skipped. For the first remaining message whose ingredient
                // appears in any item, those items are shown for approval and the scan stops. If
                // no message matches, no prompt is shown.
                cart.messages!!.forEach { message ->
                    if (message.isApproved) {
                        return@forEach
                    }

                    cart.items.forEach { cartItem ->
                        if (cartItem.ingredientIds.contains(message.ingredientId)) {
                            selectedItems.add(cartItem)
                        }
                    }

                    if (selectedItems.isNotEmpty()) {
                        viewState.showApproval(selectedItems, message)
                        return
                    }
                }
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                ErrorLogger.log(e)
                viewState.showDefaultError()
            }
        }, null)
    }

    /**
     * Takes effect only if called before onFirstViewAttach, since the lateinit fields are checked
     * only there.
     */
    fun setArguments(
            title: String,
            items: List<CartItemModel>,
            confirmText: String,
            cancelText: String
    ) {
        this.title = title
        this.argsItems = items
        this.confirmText = confirmText
        this.cancelText = cancelText
    }

    /**
     * Sends the ingredient id to the approval use case. On success the dialog finishes without
     * navigating to the menu; API errors go to handleError and all others to the generic error.
     */
    fun approveIngredientChange(id: Int) {
        viewState.showProgress(true)
        approvalIngredientChangeUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.showProgress(false)
                viewState.onFinished(false)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)

                if (e is ApiException) {
                    viewState.handleError(e)
                } else {
                    viewState.showDefaultError()
                }
            }
        }, id)
    }

    /**
     * navigateToMenu only passes through to onFinished, while isRemoveAllItems goes with
     * selectedItems into the use case parameters.
     */
    fun removeStopListItems(navigateToMenu: Boolean, isRemoveAllItems: Boolean) {
        viewState.showProgress(true)
        removeStopListItemsUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.showProgress(false)
                viewState.onFinished(navigateToMenu)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                ErrorLogger.log(e)
                viewState.showDefaultError()
            }
        }, RemoveCartItems.Params(selectedItems, isRemoveAllItems))
    }
}
