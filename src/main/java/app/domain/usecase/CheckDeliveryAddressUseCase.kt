/*
 * Wraps UserRepository.checkAddress as a BaseUseCase that yields a Boolean. The caller passes the
 * Address inside CheckAddressParams, and both schedulers go straight to BaseUseCase.
 */
package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import model.Address
import usecase.BaseUseCase

class CheckDeliveryAddressUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, CheckDeliveryAddressUseCase.CheckAddressParams>(
    executionScheduler, postExecutionScheduler
) {

    class CheckAddressParams(val geoAddress: Address)

    override fun buildSingle(params: CheckAddressParams) =
        repository.checkAddress(params.geoAddress)
}
