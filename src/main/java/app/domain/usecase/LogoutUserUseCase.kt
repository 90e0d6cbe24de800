/*
 * Use case that runs the repository's logout on the base class's schedulers.
 */
package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

/** Ends the session; true once the local session data is cleared. */
class LogoutUserUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * Emits true once logout completes; a failed logout arrives as an error, never as false.
     */
    override fun buildSingle(params: Void?) = repository.logout().toSingleDefault(true)
}
