/*
 * Loads delivery options and turns the number of available cities into a navigation decision for
 * the view, keeping the loading indicator on while the request runs.
 */
package ru.obterel.android.feature.address

import model.City
import observer.Observer2
import promo.view.PromoEventView
import region.Region
import ru.obterel.android.presenter.BasePresenter
import usecase.DeliveryOptionsUseCase

class SelectDeliveryFlowPresenter(
    private val useCase: DeliveryOptionsUseCase
) :
    BasePresenter<PromoEventView>() {

    fun fetchDeliveryOptions() {
        viewState.setRefreshing(true)
        useCase.execute(
            object : Observer2<Pair<List<City>, List<Region>>>() {
                override fun onSuccess(pair: Pair<List<City>, List<Region>>) {
                    val cities = pair.first
                    viewState.setRefreshing(false)
                    // Only the city list is read. Exactly one city skips the picker, none is an
                    // error, and three cities, for example, open the city picker.
                    if (cities.size == 1) {
                        viewState.showPromoEventsEnd()
                    } else if (cities.isEmpty()) {
                        viewState.showDefaultError()
                    } else {
                        viewState.showPromoEventsStart()
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.setRefreshing(false)
                    // The message may be null and is passed to the view unchanged.
                    viewState.showError(e.message)
                }
            },
            null
        )
    }

    fun load() {
        fetchDeliveryOptions()
    }

}
