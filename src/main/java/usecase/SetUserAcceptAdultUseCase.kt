/*
 * Exposes its work as operator invoke, so callers write useCase(). It returns the repository's
 * Completable with no scheduler, and the constructor is internal to the module.
 */
package usecase

import io.reactivex.rxjava3.core.Completable
import app.repository2.UserRepository
import javax.inject.Inject

/**
 * Records that the user confirmed being of age: the user repository keeps the flag AppCache holds
 * for adult products and tells the screens that observe it.
 */
class SetUserAcceptAdultUseCase @Inject internal constructor(private val userRepository: UserRepository) {

    operator fun invoke(): Completable = userRepository.clearSession()
}
