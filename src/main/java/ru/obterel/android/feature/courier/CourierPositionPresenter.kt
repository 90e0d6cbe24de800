/*
 * Presenter that asks courierRouteUseCase for the route and shows the last point of the trail. The
 * view starts polling with startUpdates and stops it with stopUpdates. Each tick repeats
 * loadCourierPosition on the main thread, with progress shown around the request. onDestroy stops
 * the timer and disposes the use case.
 */
package ru.obterel.android.feature.courier

import courier.CourierRouteUseCase
import entity.CourierRoute
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter

/**
 * Where the courier of an order is: the newest point of the courier's trail, asked again every
 * [UPDATE_PERIOD_SECONDS] seconds while the screen is in front.
 */
@InjectViewState
class CourierPositionPresenter(
    private val courierRouteUseCase: CourierRouteUseCase,
) : BasePresenter<CourierPositionView>() {

    private var orderNumber: String? = null

    /**
     * The running timer subscription, or null when polling is stopped.
     */
    private var updates: Disposable? = null

    fun setOrderNumber(orderNumber: String?) {
        this.orderNumber = orderNumber
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only a delivered order has a courier to follow.
        viewState.showDeliveryTitle("delivery")
    }

    fun loadCourierPosition() {
        viewState.showProgress(true)
        courierRouteUseCase.execute(object : Observer2<CourierRoute>() {
            override fun onSuccess(t: CourierRoute) {
                viewState.showProgress(false)
                // An empty trail hides the progress and moves nothing, with no error.
                t.trail.lastOrNull()?.let { viewState.showCourierPosition(it.latitude, it.longitude) }
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.handleError(e)
            }
        }, 0L)
    }

    fun startUpdates() {
        // Any earlier timer is disposed first, so calling start twice never runs two timers.
        updates?.dispose()
        // The first tick comes one period after the start, not at once: started at 0 s, it loads
        // at 10, 20 and 30 s. Ticks are handled on the main thread, where the view commands run.
        updates = Observable.interval(UPDATE_PERIOD_SECONDS, UPDATE_PERIOD_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadCourierPosition() }
    }

    fun stopUpdates() {
        updates?.dispose()
        updates = null
    }

    override fun onDestroy() {
        stopUpdates()
        // The timer is stopped first, so no new request reaches the use case after it is disposed.
        courierRouteUseCase.dispose()
        super.onDestroy()
    }

    private companion object {
        const val UPDATE_PERIOD_SECONDS = 10L
    }
}
