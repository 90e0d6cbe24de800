/*
 * Drives a Moxy view for the cart's bonuses and promo events: it subscribes to the cart stream,
 * redraws the bonus block, the promo list or both according to viewType, and forwards user actions
 * to use cases. The cached bonusesSettings, partialPaymentAmount and promoEvents are filled from
 * cart emissions and read later by the click handlers. viewType must be set before the first view
 * attach. The bonuses block and promo list are drawn only from the cart subscription, so use case
 * callbacks just manage the loader, errors and dialogs.
 */
package ru.obterel.android.presenter.cart

import uimodel.BonusesUiModel
import app.cart2.CartByCodeUseCase as AddPromoCodeUseCase
import app.cart2.ApplyBonusesUseCase as PartialPayByBonusesUseCase
import app.cart2.ApplyPaymentUseCase as PayByBonusesUseCase
import cart.CartSubject
import promo.EnableCartPromoEventsUseCase
import app.promo2.PromoMapper as PromoEventMapper
import promo.GetBonusSettingsUseCase
import app.cart2.CartByIdUseCase as ActivatePromoEventsUseCase
import promo.DeletePromoEventsUseCase
import model.Cart
import entity.PromoEvent as PromoItem
import promo.BonusSettings
import moxy.InjectViewState
import app.promo2.PromoModel as PromoEvent
import app.promo2.PromoReward
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.presenter.BasePresenter
import observer.Observer2 as UseCaseCallback
import io.reactivex.rxjava3.kotlin.addTo
import rx.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import mvpview.BonusesAndPromocodesView

@InjectViewState
class BonusesAndPromocodesPresenter(
    private val cartSubject: CartSubject,
    private val mapper: PromoEventMapper,
    private val getBonusSettingsUseCase: GetBonusSettingsUseCase,
    private val payByBonusesUseCase: PayByBonusesUseCase,
    private val partialPayByBonusesUseCase: PartialPayByBonusesUseCase,
    private val deletePromoEventsUseCase: DeletePromoEventsUseCase,
    private val activatePromoEventsUseCase: ActivatePromoEventsUseCase,
    private val addPromoCodeUseCase: AddPromoCodeUseCase,
    private val enableCartPromoEventsUseCase: EnableCartPromoEventsUseCase
): BasePresenter<BonusesAndPromocodesView>() {

    /**
     * Read on every cart emission, so it must be assigned, directly or through changeViewType,
     * before onFirstViewAttach; an unset value throws UninitializedPropertyAccessException when
     * the first cart arrives.
     */
    lateinit var viewType: BonusesAndPromocodesFragment.ViewType
    /**
     * Null until the first bonus settings fetch succeeds; after that it is patched in place rather
     * than fetched again.
     */
    private var bonusesSettings: BonusesUiModel? = null
    /**
     * Only written for the view types that show bonuses, so onPartialPaymentClick does nothing in
     * ONLY_PROMOEVENTS mode.
     */
    private var partialPaymentAmount: Float? = null

    /**
     * Same list instance for the presenter's lifetime; it is cleared and refilled on each cart
     * update, and it is the list the promo actions search by id.
     */
    private val promoEvents: MutableList<PromoEvent> by lazy {
        mutableListOf()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToCart()
    }

    private fun subscribeToCart() {
        cartSubject.observe()
            .applySchedulers()
            .subscribeBy {
                // Only the sections shown for the current view type are refreshed
                when(viewType) {

                    BonusesAndPromocodesFragment.ViewType.ONLY_BONUSES -> {
                        // Sum as Float, for example bonusesAmount 100 and additionalBonusesAmount
                        // 20 give 120.0.
                        partialPaymentAmount = it.bonusesAmount.toFloat() + it.additionalBonusesAmount
                        updateBonusesSettings(it)
                    }
                    BonusesAndPromocodesFragment.ViewType.ONLY_PROMOEVENTS -> {
                        updateFromCart(it)
                    }
                    BonusesAndPromocodesFragment.ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                        partialPaymentAmount = it.bonusesAmount.toFloat() + it.additionalBonusesAmount
                        updateBonusesSettings(it)
                        updateFromCart(it)
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    private fun updateBonusesSettings(cart: Cart) {
        // While the first fetch is still pending the field stays null, so every cart emission in
        // that window starts its own fetch.
        if(bonusesSettings == null) {
            viewState.publishLoadingState(true)

            getBonusSettingsUseCase.execute(object: UseCaseCallback<Pair<BonusSettings?, Int>>() {
                override fun onSuccess(settings: Pair<BonusSettings?, Int>) {
                    // Built from the cart captured when the fetch started, not from later
                    // emissions; missing settings default to bonuses and promos disallowed with a
                    // zero maximum.
                    bonusesSettings = BonusesUiModel(
                        isBonusesAllowed = settings.first?.isBonusesAllowed ?: false,
                        isPromoAllowed   = settings.first?.isPromoAllowed ?: false,
                        maxBonuses       = settings.first?.maxAmount ?: 0,
                        bonusesBalance   = settings.second,
                        cartTotal        = cart.bonusesAmount,
                        promoEventsAmount = cart.promoEventsAmount,
                        paidByPromo      = cart.paidByPromo
                    )
                    bonusesSettings!!.bonusesGained = cart.bonusesGained

                    viewState.showBonuses(bonusesSettings!!)
                    viewState.setBonusesChecked(cart.hasBonuses)
                    viewState.publishLoadingState(false)
                }

                override fun onError(e: Throwable) {
                    // On failure the field stays null, so the next cart emission retries the
                    // fetch.
                    viewState.publishLoadingState(false)
                }
            }, null)

        } else {
            // Later emissions only copy the cart-derived amounts into the cached model; the
            // allowed flags, maximum and balance keep their first fetched values.
            bonusesSettings?.paidByPromo = cart.paidByPromo
            bonusesSettings?.bonusesAmount = cart.bonusesAmount
            bonusesSettings?.promoEventsAmount = cart.promoEventsAmount
            bonusesSettings?.bonusesGained = cart.bonusesGained

            viewState.showBonuses(bonusesSettings ?: return)
            viewState.setBonusesChecked(cart.hasBonuses)
        }
    }

    private fun updateFromCart(cart: Cart) {
        updatePromoEvents(cart.promoEvents)

        val hasActivePromo = cart.promoEvents.any {
            it.status == PromoItem.PromoState.ACTIVE
        }

        // Only ever checks the promo switch here; a cart with no ACTIVE event leaves its current
        // state unchanged.
        if(hasActivePromo) {
            viewState.setPromoEventsChecked(true)
        }
    }

    private fun updatePromoEvents(promoEvents: List<PromoItem>) {
        this.promoEvents.clear()
        // Clearing and refilling keeps the same list object that was passed to the view earlier.
        this.promoEvents.addAll(promoEvents.map(mapper::toPromoModel))
        viewState.showPromoEvents(this.promoEvents)
    }

    fun onBonusesToggled(isChecked: Boolean) {
        applyBonuses(isChecked)
        // The checkbox follows the user's choice at once, before the use case finishes, and is not
        // reverted if the call fails.
        viewState.setBonusesChecked(isChecked)
    }

    fun onPartialPaymentClick() {
        // Both cached values must exist, so the dialog cannot open before the first settings fetch
        // and the first cart emission in a bonus-showing mode.
        val settings = bonusesSettings ?: return
        val amount = partialPaymentAmount ?: return

        val params = PartialPaymentDialog.Params(
            settings.bonusesBalance,
            amount,
            settings.maxBonuses,
            settings.cartTotal,
            settings.bonusesBalance
        )

        viewState.showPartialPaymentDialog(params)
    }

    private fun applyBonuses(isEnable: Boolean) {
        viewState.publishLoadingState(true)

        // The returned Cart is ignored; success only hides the loader.
        payByBonusesUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(t: Cart) {
                viewState.publishLoadingState(false)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
                viewState.publishLoadingState(false)
            }
        }, PayByBonusesUseCase.ApplyPaymentParams(isEnable))
    }

    fun onPromoEventsToggled(isChecked: Boolean) {
        handlePromoEventsToggle(isChecked)
        // The view is updated right away with the extra true flag, whatever
        // handlePromoEventsToggle ends up doing.
        viewState.setPromoEventsChecked(isChecked, true)
    }

    fun applyPartialBonuses(bonuses: Int) {
        viewState.publishLoadingState(true)

        // Sends the chosen bonus count as is; no range check against balance or maxBonuses happens
        // in this method.
        partialPayByBonusesUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(t: Cart) {
                viewState.publishLoadingState(false)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e.message)
                viewState.publishLoadingState(false)
            }
        }, PartialPayByBonusesUseCase.ApplyBonusesParams(bonuses))
    }

    fun deletePromoEvent(promoId: Int) {
        viewState.publishLoadingState(true)
        deletePromoEventsUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(t: Cart) {
                    viewState.publishLoadingState(false)
                }

                override fun onError(e: Throwable) {
                    viewState.publishLoadingState(false)
                    viewState.showError(e.message)
                }
            },
            promoId
        )
    }

    fun changeViewType(viewType: BonusesAndPromocodesFragment.ViewType) {
        this.viewType = viewType
    }

    private fun handlePromoEventsToggle(isChecked: Boolean) {
        // Unchecking does nothing here. Checking enables cart promos when any are listed; with an
        // empty list but a nonzero promoEventsAmount, for example 150, it calls
        // applyBonuses(false) to switch bonuses off instead.
        if (isChecked) {
            when {
                promoEvents.isNotEmpty() -> enablePromoEvents()
                bonusesSettings.let { it != null && it.promoEventsAmount != 0 } -> applyBonuses(false)
            }
        }
    }

    private fun enablePromoEvents() {
        // The loader is shown on subscribe and hidden in doFinally, so it clears on completion,
        // error or disposal alike.
        enableCartPromoEventsUseCase.buildCompletable()
            .applySchedulers()
            .doOnSubscribe {
                viewState.publishLoadingState(true)
            }
            .doFinally {
                viewState.publishLoadingState(false)
            }
            .subscribeBy()
            .addTo(compositeDisposable)
    }

    fun activatePromoEvent(promoEvent: PromoEvent) {
        viewState.publishLoadingState(true)
        activatePromoEventsUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(t: Cart) {
                    viewState.publishLoadingState(false)
                }

                override fun onError(e: Throwable) {
                    viewState.publishLoadingState(false)
                    viewState.showError(e.message)
                }
            },
            promoEvent.id
        )
    }

    /**
     * When isApply is false, removingPromo is dropped and promo is activated in its place.
     */
    fun applyOrRemovePromo(isApply: Boolean, promo: Int, removingPromo: Int) {
        if(isApply) {
            showPromoApplied(promo)
        } else {
            removePromoEvent(promo, removingPromo)
        }
    }

    private fun showPromoApplied(promoCodeId: Int) {
        promoEvents.showGiftDialogIfNeeded(promoCodeId)

        viewState.showPromoApplyResult(true)
    }

    private fun List<PromoEvent>.showGiftDialogIfNeeded(promoCodeId: Int) {
        // Looks up the id in the cached list from the last cart emission; an unknown id shows
        // nothing.
        val promoEvent = firstOrNull { it.id == promoCodeId } ?: return

        val reward = promoEvent.reward

        if (reward is PromoReward.GiftSingle || reward is PromoReward.GiftMultiply) {

            val giftItems = reward.products

            // A dialog only opens for gift rewards offering more than one product; a single gift
            // is applied without asking.
            if (giftItems.size > 1) {
                viewState.showPromoEventDialog(promoEvent, true)
            }
        }
    }

    private fun removePromoEvent(promoCode: Int, removePromo: Int) {
        // Both ids must be in the cached list, otherwise neither call is made.
        val codeEvent = promoEvents.firstOrNull { it.id == promoCode } ?: return
        val removeEvent = promoEvents.firstOrNull { it.id == removePromo } ?: return

        // The delete and activate requests are started one after the other without waiting, and
        // each hides the loader on its own completion, so the first to finish clears it.
        deletePromoEvent(removeEvent.id)
        activatePromoEvent(codeEvent)
    }

    fun addPromoCode(promoCode: String) {
        // An empty code is ignored without any view feedback.
        if (promoCode.isEmpty()) return

        // Taken before the request, so findPromoPair can compare it with the promo's state in the
        // updated cart.
        val currentActivePromoId = promoEvents
            .firstOrNull { p -> p.isExcluded.not() && p.isActivePromo() }
            ?.id

        viewState.publishLoadingState(true)
        addPromoCodeUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.showPromoApplyResult(true)

                val pair = findPromoPair(cart.promoEvents, currentActivePromoId, promoCode)

                if(pair == null) {
                    // No replacement case: the new promo is found in the returned cart, but
                    // showPromoApplied searches the cached list for its id.
                    cart.promoEvents
                        .firstOrNull { it.promocode == promoCode }
                        ?.run {
                            showPromoApplied(this.id)
                        }
                } else {
                    viewState.showPromoConfirmationDialog(pair.first, pair.second)
                }

                viewState.publishLoadingState(false)
            }

            override fun onError(e: Throwable) {
                viewState.showPromoApplyResult(false)
                viewState.showError(e.message)
                viewState.publishLoadingState(false)
            }
        }, promoCode)
    }

    // Ids of the newly added promo and of the previously active one it would replace, if any
    private fun findPromoPair(promoEvents: List<PromoItem>, previousNonStackablePromoId: Int?, promoCode: String): Pair<Int, Int>? {
        // Returns null when no promo was active before, when the code or the previous id is not in
        // the new cart, or when the check below fails. Example: promo 7 was active, code gives
        // promo 9 which is now ACTIVE and not excluded while 7 became INACTIVE, so the result is
        // Pair(9, 7).
        if (previousNonStackablePromoId == null) return null

        val newPromoItem = promoEvents.firstOrNull { p -> p.promocode == promoCode } ?: return null
        val newPromo = mapper.toPromoModel(newPromoItem)

        val prevPromoItem = promoEvents.firstOrNull { p -> p.id == previousNonStackablePromoId } ?: return null

        val previousNonStackablePromoEvent = mapper.toPromoModel(prevPromoItem)

        val isOnePromoActive = newPromo.isActivePromo()
                && !newPromo.isExcluded
                && previousNonStackablePromoEvent.isInactivePromo()

        return if (isOnePromoActive)
            Pair(newPromo.id, previousNonStackablePromoEvent.id)
        else
            null
    }

    /**
     * Status checks on the mapped model compared with the entity's PromoState values; a promo can
     * be in neither state.
     */
    private fun PromoEvent.isActivePromo() = status == PromoItem.PromoState.ACTIVE
    private fun PromoEvent.isInactivePromo() = status == PromoItem.PromoState.INACTIVE

    /**
     * Bonuses count as applied only when the part they pay is above zero.
     */
    private val Cart.hasBonuses get() = paidByPromo > 0
}
