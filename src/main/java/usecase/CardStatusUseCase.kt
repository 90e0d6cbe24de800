/*
 * Activates a card by id through the user repository and turns the outcome into a Boolean.
 * Completion maps to true and a repository error maps to false, so the observer gets false rather
 * than an error.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.repository2.UserRepository

class CardStatusUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, CardStatusUseCase.CardIdParams>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: CardIdParams): Single<Boolean> {
        return repository
            .activateCard(params.getCardId())
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }

    class CardIdParams(private val cardId: Int) {
        fun getCardId(): Int {
            return cardId
        }
    }
}
