package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class DeleteUserProfileUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) :
    BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * Turns the Completable from removeUserProfile into a Single that emits true on completion;
     * its errors pass through. Params is ignored and may be null.
     */
    override fun buildSingle(params: Void?) = repository.removeUserProfile().toSingleDefault(true)
}
