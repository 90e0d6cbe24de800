/*
 * Loads the bonus program once, when the first view attaches, and passes the result to the view:
 * showProgram on success, or showError with the throwable's message on failure.
 */
package ru.obterel.android.feature.bonus.program

import observer.Observer2 as UseCaseCallback
import usecase.GetBranoNexUseCase
import model.BonusProgram
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class BranoNexPresenter(
    private val getBranoNexUseCase: GetBranoNexUseCase
) : BasePresenter<BonusProgramView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Because this runs in onFirstViewAttach rather than on every attach, the presenter makes
        // a single request even when views reattach.
        loadProgram()
    }


    private fun loadProgram() {
        getBranoNexUseCase.execute(object : UseCaseCallback<BonusProgram>() {
            override fun onSuccess(data: BonusProgram) {
                viewState.showProgram(data)
            }

            override fun onError(throwable: Throwable) {
                viewState.showError(throwable.message)
            }
        }, null)
    }
}
