/*
 * Wraps the user repository's address deletion as a BaseUseCase. Params carries only the address
 * id, which buildSingle passes on as the sole argument, and the repository's Boolean is returned
 * as is.
 */
package usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Removes one saved address of the user; true when the server removed it. */
class DeleteAddressByIdUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, DeleteAddressByIdUseCase.Params>(executionScheduler, postExecutionScheduler) {

    class Params(val id: Int)

    override fun buildSingle(params: Params): Single<Boolean> = repository.deleteAddress(params.id)
}
