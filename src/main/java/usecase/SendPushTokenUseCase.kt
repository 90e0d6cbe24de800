/*
 * Hands the token to the user repository and returns its Completable unchanged; no scheduler is
 * set here.
 */
package usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Completable
import messaging.PushToken

/** Sends one push token with the notifications flag to the backend. */
class SendPushTokenUseCase(private val userRepository: UserRepository) {
    fun execute(token: PushToken): Completable = userRepository.registerPushToken(token)
}
