/*
 * Works out which bill amounts the customer might pay with, then has the view show them, and
 * records the chosen change. On first view attach it loads the cart and then the localization
 * settings, so the view gets the cart's amountClean together with the configured banknotes. If the
 * settings fail to load, the view still renders with null banknotes; if the cart fails to load,
 * the view shows the default error. selectChange stores the choice in the app cache, tells the
 * view to send its result, and closes the view 1.5 seconds later on a timer.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import config.AppConfig
import model.Cart
import io.reactivex.rxjava3.core.Observable
import localization.GetLocalizationSettingsUseCase
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import app.cart2.GetCartUseCase
import views.CartChangeView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class CartChangePresenter @Inject constructor(
    private val appCache: AppCache,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val getLocalizationSettingsUseCase: GetLocalizationSettingsUseCase,
) : BasePresenter<CartChangeView>() {

    private fun renderChange(amount: Float) {
        getLocalizationSettingsUseCase.execute(object : Observer2<AppConfig>() {
            override fun onSuccess(settings: AppConfig) {
                viewState.renderChange(amount, settings.banknotes)
            }

            override fun onError(e: Throwable) {
                // With null banknotes the dialog falls back to its built-in list of denominations.
                viewState.renderChange(amount, null)
            }
        }, null)
    }

    private fun loadCart() {
        getLastObtainedCartUseCase.execute(object : Observer2<Cart>() {
            override fun onSuccess(cart: Cart) {
                renderChange(cart.amountClean)
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
            }
        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCart()
    }

    fun selectChange(change: String) {
        // toInt throws NumberFormatException on a non-numeric string; the dialog only passes "0"
        // or the string form of an Int.
        appCache.setCartPayChange(change.toInt())
        viewState.sendResult()
        addDisposable(Observable.timer(1500, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .subscribe { viewState.close() })
    }
}
