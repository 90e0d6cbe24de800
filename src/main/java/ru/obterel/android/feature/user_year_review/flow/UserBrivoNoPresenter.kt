/*
 * Loads the user's year review once, when the first view attaches, and passes it to the view; a
 * load error closes the view instead. The review's promocode is cached so that copyPromocode can
 * later ask the view to put it on the clipboard.
 */
package ru.obterel.android.feature.user_year_review.flow

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import usecase.GetUserBrivoNoUseCase

@InjectViewState
class UserBrivoNoPresenter(
    private val getUserBrivoNoUseCase: GetUserBrivoNoUseCase
) : BasePresenter<UserBrivoNoView>() {

    private var promocode: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUserReview()
    }

    fun loadUserReview() {
        getUserBrivoNoUseCase.execute()
            .applySchedulers()
            .doAfterSuccess { review ->
                viewState.showUserReview(review)
                promocode = review.promocode?.code
            }
            .subscribeBy(
                onError = {
                    viewState.close()
                }
            )
            .addTo(disposables)
    }

    fun copyPromocode() {
        // A code that is blank, or not loaded yet, is ignored.
        if (!promocode.isNullOrBlank()) {
            viewState.copyPromocodeToClipboard(promocode!!)
        }
    }
}
