/*
 * Passes the given User to UserRepository.updateUser and returns its Single<User> through
 * BaseUseCase, so the result is whatever User the repository emits.
 */
package app.domain.usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.User
import usecase.BaseUseCase

class UpdateUserProfileUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<User, User>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: User): Single<User> = repository.updateUser(params)

}
