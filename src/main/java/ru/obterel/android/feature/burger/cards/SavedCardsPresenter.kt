/*
 * Fetches the signed-in user and shows their saved cards, or the empty state when the user has
 * none. Loading starts on the first view attach, and loadCards can be called again to refresh.
 */
package ru.obterel.android.feature.burger.cards

import cards.CardsView
import model.User
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter
import user.GetUserUseCase

/**
 * Loads the signed-in user and shows the bank cards saved for payments, or the empty state.
 */
@InjectViewState
class SavedCardsPresenter(
    private val getUserUseCase: GetUserUseCase,
) : BasePresenter<CardsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCards()
    }

    fun loadCards() {
        viewState.setRefreshing(true)
        getUserUseCase.execute(object : Observer2<User>() {
            // Refreshing is cleared on both the success and the error path, so the indicator stops
            // whichever way the request ends.
            override fun onSuccess(t: User) {
                viewState.setRefreshing(false)
                if (t.cards.isEmpty()) viewState.showEmptyState() else viewState.showCards(t.cards)
            }

            override fun onError(e: Throwable) {
                viewState.setRefreshing(false)
                // Errors go to the view's handleError unchanged.
                viewState.handleError(e)
            }
        }, null)
    }
}
