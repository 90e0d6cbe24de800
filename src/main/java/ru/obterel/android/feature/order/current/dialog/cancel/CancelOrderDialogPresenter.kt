/*
 * Drives the cancel-order dialog: it holds the order data passed to setOrderData, sends a
 * cancellation request and, for an order already cancelled, fetches a phone number before showing
 * the final message. setOrderData has to run before onFirstViewAttach, since that hook reads
 * isOrderCanceled to decide whether to fetch the phone. All results reach the dialog only through
 * viewState calls.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import android.util.Log
import io.reactivex.rxjava3.kotlin.addTo
import order.CancelOrderWithUserUpdateUseCase
import moxy.InjectViewState
import mvp.CancelOrderView
import observer.Observer2
import order.CancelOrderUseCase
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import usecase.GetUserPhoneUseCase

@InjectViewState
class CancelOrderDialogPresenter(
  private val cancelOrderInteractor: CancelOrderWithUserUpdateUseCase,
  private val getHotlinePhone: GetUserPhoneUseCase
) : BasePresenter<CancelOrderView>() {

  companion object {
    private const val TAGGER = "TAGGER"
  }

  /**
   * These defaults hold until setOrderData is called; departmentNumber is also overwritten by a
   * successful phone fetch.
   */
  private var orderId = 0
  private var isOrderCanceled = false
  private var finalPrice = 0F
  private var departmentNumber = ""

  private fun onCancelSuccess() {
    Log.d(TAGGER, "onSuccess: order ${orderId} has been canceled")
    // Loading is switched off on both outcomes before the result is shown.
    viewState.showLoading(false)
    viewState.finish()
  }

  private fun onCancelError(error: Throwable) {
    Log.d(TAGGER, "onError: $error")
    viewState.showLoading(false)
    viewState.showMessage(R.string.order_reject_error_message)
  }

  fun cancelOrder(reason: String) {
    viewState.showLoading(true)
    // The request uses the stored orderId, so setOrderData must have run first; the subscription
    // is kept in compositeDisposable.
    cancelOrderInteractor
      .cancelOrder(CancelOrderUseCase.Params(orderId, reason, true))
      .applySchedulers()
      .subscribe(this::onCancelSuccess, this::onCancelError)
      .addTo(compositeDisposable)
  }

  /**
   * The fetched number replaces the one passed in. On error the passed-in number is shown.
   */
  private fun loadHotlinePhone() {
    // Both callbacks end in showFinalMessage with the stored finalPrice, so the final view appears
    // whether or not the fetch succeeds.
    getHotlinePhone.execute(
      object : Observer2<String>() {
        override fun onSuccess(hotlineNumber: String) {
          departmentNumber = hotlineNumber
          viewState.showFinalMessage(finalPrice, departmentNumber)
        }

        override fun onError(e: Throwable) {
          Log.d(TAGGER, "onErrorPhone: $e")
          viewState.showFinalMessage(finalPrice, departmentNumber)
        }
      },
      null
    )
  }

  fun setOrderData(
    orderId: Int,
    finalPrice: Float,
    departmentNumber: String,
    isOrderCanceled: Boolean
  ) {
    this.orderId = orderId
    this.finalPrice = finalPrice
    this.departmentNumber = departmentNumber
    this.isOrderCanceled = isOrderCanceled
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Only an already cancelled order shows the final message, and only after the phone number
    // request completes.
    if (isOrderCanceled) {
      loadHotlinePhone()
    }
  }
}
