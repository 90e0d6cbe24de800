/*
 * Holds the gift choices for one promo event, enforces its selection limits and sends the result
 * to SelectGiftsUseCase. loadGifts must run first: it stores the event and builds the working
 * list. The picker and quantity handlers then rewrite that list in place by index with copied
 * items, and each change sends the whole list to the view. submit sends every gift's id and count.
 * On success it tells the view to notify its parent; on failure it shows the error message.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import entity.PromoEvent
import observer.Observer2 as UseCaseCallback
import usecase.SelectGiftsUseCase
import gift.GiftItem
import gift.GiftItemFactory
import gift.GiftTypeView
import gift.QuantityChangeGift
import model.Cart
import cart.SelectGiftsParams
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class GiftTypePresenter(private val selectGiftsUseCase: SelectGiftsUseCase) : BasePresenter<GiftTypeView>() {

    private var promoEvent: PromoEvent? = null
    /**
     * The view receives this same instance after each change.
     */
    private val gifts: MutableList<GiftItem> = mutableListOf()

    fun submit() {
        val promoEvent = promoEvent ?: return
        selectGiftsUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(t: Cart) {
                viewState.notifyParentChanged()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
            }
        }, listOf(SelectGiftsParams(promoEvent.id, gifts.map {
            SelectGiftsParams.Gift(it.id, it.count)
        }.toMutableList())))
    }

    fun loadGifts(promoEvent: PromoEvent) {
        this.promoEvent = promoEvent
        // The return inside let leaves loadGifts, so a null or empty option list stores the event
        // but shows nothing.
        promoEvent.condition?.items?.let { options ->
            if (options.isEmpty()) return
            // The sum of the option counts is passed to shared along with the condition's
            // quantity. For example, counts of 2 and 3 give a limit of 5.
            val limit = options.sumOf { it.count }
            gifts.addAll(options.map {
                if (options.size == 1) GiftItemFactory.single(it, false, false)
                else GiftItemFactory.shared(it, limit, promoEvent.condition.quantity)
            })
            viewState.showGifts(gifts)
        }
    }

    fun pickerChangeState(id: Int) {
        // The id must be in the list. Otherwise the index is -1 and the lookup throws.
        val index = gifts.indexOfFirst { it.id == id }
        val toggleGift = gifts[index]
        // The tapped gift toggles between 1 and 0, and any other gift at 1 drops to 0. For
        // example, counts [1,0] become [0,1] when the second gift is tapped.
        gifts.forEachIndexed { i, gift ->
            when (i) {
                index -> {
                    gifts[i] = gift.copy(count = if (gift.count == 1) 0 else 1)
                }
                else -> {
                    if (gift.count == 1) {
                        gifts[i] = gift.copy(count = 0)
                    }
                }
            }
        }
        viewState.showGifts(gifts)
    }

    fun quantityChangeGift(event: QuantityChangeGift) {
        when (event) {
            is QuantityChangeGift.Decrease -> {
                val index = gifts.indexOfFirst { it.id == event.id }
                val limit = promoEvent?.condition?.quantity ?: return
                val gift = gifts[index]
                if (gift.count == 0) return
                // At the limit, gifts below their own maxCount are marked locked. For example,
                // with limit 3, counts [2,1] and maxCounts [2,3], only the second gift is marked.
                if (gifts.sumOf { it.count } == limit) {
                    gifts.forEachIndexed { i, g ->
                        if (g.count != g.maxCount) gifts[i] = g.copy(locked = true)
                    }
                }
                if (gift.count - 1 == 0) {
                    gifts[index] = gifts[index].copy(increased = false)
                }
                if (gifts[index].maxCount == gifts[index].count) {
                    gifts[index] = gifts[index].copy(locked = true)
                }
                // The count changes last, so the checks above see the count from before the
                // decrease.
                gifts[index] = gifts[index].copy(count = gift.count - 1)
                viewState.showGifts(gifts)
            }

            is QuantityChangeGift.Increase -> {
                val index = gifts.indexOfFirst { it.id == event.id }
                val gift = gifts[index]
                val limit = promoEvent?.condition?.quantity ?: return
                // This is the total after the increase. With limit 3, counts [1,1] give 3 and the
                // increase is allowed; a total of 4 returns with no change.
                val giftCount = gifts.sumOf { it.count } + 1
                if (giftCount > limit) return
                if (gift.count + 1 > gift.maxCount) return
                // Reaching the limit clears locked on every gift.
                if (giftCount == limit) {
                    gifts.forEachIndexed { i, g ->
                        gifts[i] = g.copy(locked = false)
                    }
                }
                gifts[index] = gifts[index].copy(count = gift.count + 1, increased = true)
                if (gifts[index].maxCount == gifts[index].count) {
                    gifts[index] = gifts[index].copy(locked = false)
                }
                viewState.showGifts(gifts)
            }
        }
    }
}
