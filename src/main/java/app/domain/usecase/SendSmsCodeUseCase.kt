/*
 * Wraps UserRepository.requestPhoneCheck as a BaseUseCase that yields a PhoneCheckResult. Params
 * carries the phone string and the LoginType, which are passed through unchanged.
 */
package app.domain.usecase

import app.repository2.UserRepository
import auth.LoginType
import io.reactivex.rxjava3.core.Scheduler
import model.PhoneCheckResult
import usecase.BaseUseCase

class SendSmsCodeUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<PhoneCheckResult, SendSmsCodeUseCase.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params) = repository.requestPhoneCheck(params.phone, params.type)

    data class Params(val phone: String, val type: LoginType)
}
