/*
 * Backs the search suggestion form. Each picked photo is uploaded at once and added to the form
 * model, and a send reports whether it was taken. Loading shows during both calls.
 */
package ru.obterel.android.presenter

import android.net.Uri
import app.repository2.MenuRepository
import entity.FeedbackData
import model.FeedbackModel
import moxy.InjectViewState
import rx.applySchedulers
import views.SearchFeedbackView

/** The search's suggestion form: uploads each picked photo, then sends the text with the photos' ids. */
@InjectViewState
class SearchFeedbackPresenter(
    private val menuRepository: MenuRepository
) : BasePresenter<SearchFeedbackView>() {

    /**
     * Holds the photos uploaded so far; each change makes a new copy, which the view is given
     * whole.
     */
    private var model = FeedbackModel(emptyList())

    /** A picked photo is uploaded first; the form shows it with the server's id once that is known. */
    fun attachImage(image: ByteArray, uri: Uri) {
        viewState.showLoading(true)
        addDisposable(menuRepository.uploadFeedbackPhoto(image)
            .applySchedulers()
            .subscribe({ id ->
                viewState.showLoading(false)
                // Photos are appended in the order uploads finish, not the order picked; a failed
                // upload adds nothing.
                model = model.copy(photos = model.photos + FeedbackModel.Photo(id, uri))
                viewState.showModel(model)
            }, {
                viewState.showLoading(false)
                viewState.showError()
            }))
    }

    fun submitFeedback(data: FeedbackData) {
        viewState.showLoading(true)
        addDisposable(menuRepository.sendFeedback(data)
            .applySchedulers()
            .subscribe({ taken ->
                viewState.showLoading(false)
                viewState.onSubmitFinished(taken)
            }, {
                viewState.showLoading(false)
                // A failed send is reported as not taken, the same as a refusal.
                viewState.onSubmitFinished(false)
            }))
    }
}
