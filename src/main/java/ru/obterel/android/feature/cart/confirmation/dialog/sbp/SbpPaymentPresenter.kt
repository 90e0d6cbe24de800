/*
 * Runs the bank-choice step of an Sbp payment. On first view attach it loads the Sbp members,
 * keeps them in banks and shows them; filterBanks then narrows that kept list by name. The host
 * passes the payment and QR urls through onPaymentLinks, and selectBank reads those fields to
 * build the bank's scheme link and open the payment. payWithSelectedBank stores the chosen bank's
 * name and logo in AppCache, and loadPaymentUrl and retryPayment fetch the current order to show
 * its payment URL.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.util.Log
import app.order.GetCurrentOrderUseCase
import moxy.InjectViewState
import observer.Observer2
import model.Order
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import sbp.GetSbpMembersUseCase
import sbp.SbpResponse.SbpMember
import payment.SpbPaymentModel
import sbp.SbpPaymentView
import utils.SbpLinkBuilder

@InjectViewState
class SbpPaymentPresenter(
    private val appCache: AppCache,
    private val sbpMembersUseCase: GetSbpMembersUseCase,
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase,
) : BasePresenter<SbpPaymentView>() {

    /**
     * Holds every loaded member, unfiltered; filterBanks always searches this list, never the last
     * filtered result.
     */
    private val banks = mutableListOf<SbpMember>()
    /**
     * Both urls stay empty until onPaymentLinks sets them, and selectBank uses whatever values
     * they hold at that moment.
     */
    private var paymentUrl = ""
    private var qrUrl = ""
    /**
     * Stays null until selectBank runs; while null, payWithSelectedBank writes nothing to the
     * cache.
     */
    private var selectedBank: SbpMember? = null

    fun payWithSelectedBank() {
        selectedBank?.let { bank ->
            appCache.setSpbPaymentModel(
                SpbPaymentModel(
                    bank.bankName,
                    bank.logoUrl.orEmpty()
                )
            )
        }
    }

    fun loadPaymentUrl(onlineId: String?) {
        // A null or blank id skips the request, so the view gets no callback at all.
        if (!onlineId.isNullOrBlank()) {
            getCurrentOrderUseCase.execute(object : Observer2<Order>() {
                override fun onSuccess(order: Order) {
                    getViewState().showPaymentUrl(order.paymentUrl)
                }

                // A failed order request is ignored, so the view gets no payment URL and no error.
                override fun onError(e: Throwable) {
                }
            }, GetCurrentOrderUseCase.Params(onlineId))
        }
    }

    fun selectBank(item: SbpMember) {
        selectedBank = item

        // The scheme link combines the stored qrUrl with the tapped bank's schema. The empty third
        // argument goes to the view as is.
        val schemeLink = SbpLinkBuilder.buildLink(qrUrl, item.schema)
        getViewState().openPayment(paymentUrl, qrUrl, "", schemeLink)
    }

    fun loadBanks() {
        sbpMembersUseCase.execute(
            object : Observer2<List<SbpMember>>() {
                override fun onSuccess(members: List<SbpMember>) {
                    onBanksLoaded(members)
                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, e.stackTraceToString())
                    // The view gets the exception message, which may be null.
                    getViewState().showError(e.message)
                }
            }, null
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadBanks()
    }

    fun onPaymentLinks(url: String, qrUrl: String) {
        paymentUrl = url
        this.qrUrl = qrUrl
        // The shimmer turned on here is turned off only in onBanksLoaded.
        getViewState().showShimmer(true)
    }

    fun retryPayment(onlineId: String?) {
        loadPaymentUrl(onlineId)
    }

    fun filterBanks(request: String?) {
        val text = request?.trim()

        // Trimming first means a query of only spaces shows the full list. Otherwise both sides
        // are lowercased, so matching ignores case.
        if (text.isNullOrEmpty()) {
            getViewState().showBanks(banks)
        } else {
            val result = banks.filter { item ->
                item.bankName.lowercase().contains(request!!.lowercase())
            }

            getViewState().showBanks(result)
        }
    }

    /**
     * Appends to the kept list, then shows just the received members and hides the shimmer.
     */
    fun onBanksLoaded(banks: List<SbpMember>) {
        this.banks.addAll(banks)
        getViewState().showBanks(banks)
        getViewState().showShimmer(false)
    }

    companion object {

        private const val TAG = "TAGGER"
    }
}
