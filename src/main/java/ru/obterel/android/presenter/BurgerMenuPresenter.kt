/*
 * Drives the side menu. On first attach it shows two fixed link entries and loads the user block,
 * then reloads the block each time the user tokens change. Loading checks the cache first and
 * shows the guest block without a request when unauthorized; otherwise it fetches user and
 * settings together. All subscriptions go to the base disposables, so they end with the presenter.
 */
package ru.obterel.android.presenter

import app.repository2.SettingsRepository
import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.subscribeBy
import menu.MainView
import models.CardsResponse
import moxy.InjectViewState
import navmenu.NavItem
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache

/**
 * The side menu: the link entries, and the signed-in user's block with the bonus card, or the guest
 * block when nobody is signed in.
 */
@InjectViewState
class BurgerMenuPresenter(
    private val appCache: AppCache,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
) : BasePresenter<MainView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each entry pairs a string resource for its label with a fixed navigation key string.
        viewState.showNavItems(
            listOf(
                NavItem(R.string.nav_item_departments, "departments_navigation_url"),
                NavItem(R.string.nav_item_delivery_conditions, "delivery_conditions_navigation_url"),
            )
        )
        loadUser()
        // The user's block follows every change of the session: login, a saved profile, logout (a reload
        // emits the same user again, which is no change).
        addDisposable(userRepository.observeUserTokens().distinctUntilChanged().observeOn(mainScheduler).subscribeBy(onNext = { loadUser() }))
    }

    fun loadUser() {
        if (!appCache.isAuthorized()) {
            viewState.showUser(null)
            return
        }
        // zipWith emits only when both the user and the settings arrive, so showUser and
        // showBonusCard always get matching data; if either fails, the guest block is shown.
        addDisposable(
            userRepository.loadUser()
                .map { CardsResponse(it, it.referral) }
                .zipWith(settingsRepository.getSettings()) { user, settings -> user to settings }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribeBy(
                    onSuccess = { (user, settings) ->
                        viewState.showUser(user)
                        viewState.showBonusCard(settings, user)
                    },
                    onError = { viewState.showUser(null) }
                )
        )
    }
}
