/*
 * Loads the user and the bonus program together on first attach and fills the card screen. It
 * reports a fatal error when either request fails or the user has no card. setAfterRegistration
 * has to be called before the view first attaches, because the greeting title reads the flag
 * during that load and exit reads it later.
 */
package ru.obterel.android.feature.bonus.details

import app.repository2.UserRepository
import branonex.view.BranoNexView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import model.BonusProgram
import moxy.InjectViewState
import navigation.AppRouter
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import javax.inject.Inject

/**
 * The bonus card: its code, level and points, and the rules of the bonus program. Right after
 * registration the screen greets the user by name and leaves to the root screen.
 */
@InjectViewState
class BonusDetailsPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val router: AppRouter,
) : BasePresenter<BranoNexView>() {

    private var isAfterRegistration = false
    /**
     * Null until the load succeeds with a card; until then, onBubbleInfoClick does nothing.
     */
    private var program: BonusProgram? = null

    fun setAfterRegistration(isAfterRegistration: Boolean) {
        this.isAfterRegistration = isAfterRegistration
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // zip waits for both requests and fails as a whole if either one fails, so the screen is
        // never filled from half the data.
        Single.zip(userRepository.getUser(), userRepository.branoNex(), ::Pair)
            .applySchedulers()
            .subscribeBy(
                onSuccess = { (user, program) ->
                    val card = user.card
                    if (card == null) {
                        // The program is not stored on this path, so the info bubble stays
                        // inactive.
                        viewState.showFatalError(IllegalStateException("The user has no bonus card"))
                        return@subscribeBy
                    }
                    this.program = program
                    viewState.showFatalError(null)
                    viewState.showDocument(card.codeUrl.orEmpty(), card.codeType)
                    viewState.showPaymentPercent(program.paymentPercent)
                    viewState.showProgramInfo(card, program)
                    if (isAfterRegistration && !user.name.isNullOrEmpty()) {
                        viewState.showTitle(user.name)
                    }
                },
                onError = { viewState.showFatalError(it) },
            )
            .addTo(disposables)
    }

    fun onBubbleInfoClick() {
        program?.let { viewState.showBranoNex(it, it.paymentPercent) }
    }

    fun exit() {
        if (isAfterRegistration) router.resetStack() else router.exit()
    }
}
