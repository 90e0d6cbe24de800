/*
 * Loads the user's saved addresses through the user repository, as a use case with execution and
 * post-execution schedulers.
 */
package account

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Address
import usecase.BaseUseCase

/** The user's saved addresses in the city of the given id, or in every city for null. */
class GetAddressListUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Address>, Int?>(executionScheduler, postExecutionScheduler) {

    /**
     * The city id goes to the repository unchanged, null included; the second repository argument
     * is always null here.
     */
    override fun buildSingle(params: Int?): Single<List<Address>> =
        repository.getUserAddresses(params, null)
}
