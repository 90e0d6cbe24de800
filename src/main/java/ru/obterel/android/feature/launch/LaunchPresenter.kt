/*
 * Loads settings and cart at start-up and chooses where the launch screen goes. On first view
 * attach it starts the intro animation and the load; reload repeats only the load. An exit
 * requirement wins, then an unshown tutorial, then the cart contents; any error goes to showError.
 */
package ru.obterel.android.feature.launch

import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.cart.settings.SettingsCartLoader

@InjectViewState
class LaunchPresenter internal constructor(
    private val cache: AppCache,
    private val getLaunchInitDataUseCase: SettingsCartLoader,
) : BasePresenter<LaunchView>() {

    fun loadInitData() {
        // Clears an error left by an earlier attempt before loading again.
        viewState.showError(null)
        getLaunchInitDataUseCase.loadSettingsWithCart()
            .applySchedulers()
            .subscribeBy(
                { viewState.showError(it) },
                { res ->
                    println("--> res in launch")
                    when {
                        res.settings.isExitRequired -> {
                            viewState.handleNavigation(LaunchView.Navigation.ExitDialog)
                        }
                        !cache.isTutorialShown() -> {
                            viewState.handleNavigation(
                                LaunchView.Navigation.HomeWithPrograms(
                                    res.settings.hasReferralProgram,
                                    res.settings.branoNex?.isEnabled ?: false,
                                )
                            )
                        }
                        else -> {
                            // The cart arrives as a Result, so a cart failure is reported
                            // separately from a failure of the whole stream.
                            res.cart.onSuccess { cart ->
                                if (cache.getCityId() == -1) {
                                    cart.cityId?.let(cache::setCityId)
                                }
                                // An empty cart leads to delivery selection, any items to the main
                                // screen.
                                if (cart.items.isEmpty()) {
                                    viewState.handleNavigation(LaunchView.Navigation.Delivery)
                                } else {
                                    viewState.handleNavigation(LaunchView.Navigation.Main)
                                }
                            }.onFailure { viewState.showError(it) }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.startIntroAnimation()
        loadInitData()
    }

    fun reload() {
        loadInitData()
    }
}
