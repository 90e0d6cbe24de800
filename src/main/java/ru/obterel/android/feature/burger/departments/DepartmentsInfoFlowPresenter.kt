/*
 * Requests the restaurants once, on the first view attach, and hands the list to the view. Loading
 * is shown while the request runs and hidden on both success and error.
 */
package ru.obterel.android.feature.burger.departments

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import usecase.GetDepartmentsUseCase
import javax.inject.Inject

/** Loads the restaurants once for both pages of the screen. */
@InjectViewState
class DepartmentsInfoFlowPresenter @Inject constructor(
    private val getDepartmentsUseCase: GetDepartmentsUseCase,
) : BasePresenter<DepartmentsInfoFlowView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showLoading(true)
        // The subscription is kept in disposables with the presenter's others. On failure, the
        // error's message, which may be null, goes to showError.
        getDepartmentsUseCase.execute()
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    viewState.showLoading(false)
                    viewState.showDepartments(it)
                },
                onError = {
                    viewState.showLoading(false)
                    viewState.showError(it.message)
                },
            )
            .addTo(disposables)
    }
}
