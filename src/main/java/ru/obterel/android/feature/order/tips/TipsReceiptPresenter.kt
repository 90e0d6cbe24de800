/*
 * Polls for an order's tip receipt every 10 seconds, starting at the first view attach and
 * stopping once the result is final, and drives the view's loading, progress and receipt states.
 * The interval subscription is shared state: each tick calls the use case, and either a final
 * answer or onDestroy disposes it. setOrderId must run before the first tick, since loadReceipt
 * asserts the id is non-null.
 */
package ru.obterel.android.feature.order.tips

import views.TipsReceiptView
import observer.Observer2 as UseCaseCallback
import tips.GetTipsReceiptUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import models.TipsReceipt
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@InjectViewState
class TipsReceiptPresenter(
    private val receiptUseCase: GetTipsReceiptUseCase
) : BasePresenter<TipsReceiptView>() {

    private var subscription: Disposable? = null

    private var orderId: Int? = null

    private var retryCount = 0

    fun setOrderId(orderId: Int?) {
        this.orderId = orderId
    }

    private fun loadReceipt() {
        viewState.setLoading(true)

        receiptUseCase.execute(object : UseCaseCallback<TipsReceipt>() {
            override fun onSuccess(tipsReceipt: TipsReceipt) {
                // Counts every successful answer, and a "retry" status is ignored until the 13th
                // one. With a 10 ms start and a 10 s period, the view switches to progress after
                // about 120 s.
                retryCount++

                if (tipsReceipt.status() == "retry") {
                    if (retryCount < 13) {
                        return
                    }

                    viewState.showProgress()
                }

                // Any status other than "retry" or "ok" still ends polling, without showing a
                // receipt.
                if (tipsReceipt.status() == "ok") {
                    viewState.showReceipt(tipsReceipt.url()!!)
                }

                viewState.setLoading(false)

                if (subscription != null && !subscription!!.isDisposed) {
                    subscription!!.dispose()
                    subscription = null
                }
            }

            override fun onError(throwable: Throwable) {
            }
        }, orderId!!)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscription = Observable.interval(10, 10 * 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadReceipt()
            }

        viewState.setLoading(true)
    }

    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }
}
