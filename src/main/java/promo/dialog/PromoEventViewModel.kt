/*
 * Keeps the promo as a private copy that updateVisibleRange rewrites and re-emits through state as
 * Loaded, with an enabled flag. confirm turns the picked gifts into cart requests and shows
 * Loading while loadCartFromItems runs. It then returns to Loaded and calls back, or shows Error.
 * Factory builds one view model per promo around a shared loader, and onCleared drops any pending
 * request.
 */
package promo.dialog

import androidx.lifecycle.ViewModel
import app.cart2.LoadCartFromItems
import app.promo2.PromoModel
import app.promo2.PromoReward
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.CartItemRequest
import rx.applySchedulers

/**
 * One promo event in its dialog: the gifts the user picks and their confirmation. Gift rewards
 * can be confirmed once at least one gift is chosen (a simple gift, its one product, at once);
 * other rewards at once.
 */
class PromoEventViewModel(
    promo: PromoModel,
    private val loadCartFromItems: LoadCartFromItems
) : ViewModel() {

    sealed interface ViewState {
        data object Idle : ViewState
        data object Loading : ViewState
        data class Error(val throwable: Throwable) : ViewState
        data class Loaded(val promo: PromoModel, val enabled: Boolean) : ViewState
    }

    private var promo: PromoModel = promo
    private val disposables = CompositeDisposable()
    /**
     * Starts as Loaded, so the dialog has the promo at once. Idle is never set by this class.
     */
    private val mutableState = MutableStateFlow<ViewState>(loaded())
    val state: StateFlow<ViewState> = mutableState

    /**
     * The reward's rows report (product id, change): a single gift is toggled and the others
     * cleared; a multiple gift takes the counter's new count while the total stays within the
     * reward's maximum.
     */
    fun updateVisibleRange(productId: Int, quantityChange: Int) {
        val reward = promo.reward
        promo = promo.copy(reward = when (reward) {
            is PromoReward.GiftSingle -> reward.copy(products = reward.products.map {
                // quantityChange is ignored here. With A at 0 and B at 1, tapping A gives A 1 and
                // B 0; tapping A again gives all 0.
                it.copy(count = if (it.id == productId && it.count == 0) 1 else 0)
            })
            is PromoReward.GiftMultiply -> {
                // The upper bound is what the other rows leave. For example, max 5 with others at
                // 3 turns a change of 4 into 2. maxOf keeps the bound from going negative, which
                // would make coerceIn throw.
                val others = reward.products.filter { it.id != productId }.sumOf { it.count }
                val count = quantityChange.coerceIn(0, maxOf(0, reward.maxQuantity - others))
                val products = reward.products.map { if (it.id == productId) it.copy(count = count) else it }
                val total = products.sumOf { it.count }
                reward.copy(products = products.map {
                    // With a total of 5 of max 5 every row loses increment, and a row at 0 also
                    // loses decrement.
                    it.copy(isIncrementEnabled = total < reward.maxQuantity, isDecrementEnabled = it.count > 0)
                })
            }
            else -> return
        })
        // If the new Loaded equals the current value, the StateFlow emits nothing.
        mutableState.value = loaded()
    }

    /** Sends the chosen gifts to the cart; other rewards need nothing sent. */
    fun confirm(onConfirmed: () -> Unit) {
        // Non-gift rewards call back at once, with no request and no state change.
        if (!isGift(promo.reward)) {
            onConfirmed()
            return
        }
        // GiftSimple sends every product, at least 1 of each. Other gifts send only the picked
        // rows with their counts, e.g. counts 2 and 0 give one request for 2.
        val gifts = promo.reward.products.filter { it.count > 0 || promo.reward is PromoReward.GiftSimple }
            .map { CartItemRequest(it.giftId, maxOf(it.count, 1)) }
        mutableState.value = ViewState.Loading
        // onConfirmed runs only on success, after the state is back to Loaded; on error the state
        // becomes Error and the callback is skipped. The subscription joins disposables, so a
        // result arriving after onCleared is dropped.
        loadCartFromItems.loadCartFromItems(gifts)
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    mutableState.value = loaded()
                    onConfirmed()
                },
                onError = { mutableState.value = ViewState.Error(it) }
            )
            .addTo(disposables)
    }

    fun selectPromo(onSelect: (Int) -> Unit) {
        // Passes the id of the promo this view model was built with.
        onSelect(promo.id)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * enabled is false only for a GiftSingle or GiftMultiply with no count above 0.
     */
    private fun loaded() = ViewState.Loaded(promo, !isGift(promo.reward) || promo.reward is PromoReward.GiftSimple || promo.reward.products.any { it.count > 0 })

    /**
     * Any other reward kind counts as non-gift: it is confirmed at once and is always enabled.
     */
    private fun isGift(reward: PromoReward) = reward is PromoReward.GiftSimple || reward is PromoReward.GiftSingle || reward is PromoReward.GiftMultiply

    /**
     * Every view model this factory makes shares one loader, and each call builds a fresh one for
     * its promo.
     */
    class Factory(private val loadCartFromItems: LoadCartFromItems) {
        fun newInstance(promo: PromoModel) = PromoEventViewModel(promo, loadCartFromItems)
    }
}
