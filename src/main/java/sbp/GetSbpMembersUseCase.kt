/*
 * Wraps SbpMembersSource.getSbpMembers as a use case, with the execution and post-execution
 * schedulers passed to BaseUseCase; the params are ignored.
 */
package sbp

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import sbp.SbpResponse.SbpMember
import usecase.BaseUseCase

/** The banks a payment through SBP can be made with. */
class GetSbpMembersUseCase(
    private val source: SbpMembersSource,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<SbpMember>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<List<SbpMember>> = source.getSbpMembers()
}
