/*
 * Calls isMessageRead for the message and the user, and drops its value with ignoreElement so that
 * only completion or an error remains. The work is subscribed on the given io scheduler.
 */
package usecases

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/** Tells the server that the push of a message reached the user's device. */
class SendReceivedPushNotificationUseCase(
    private val userRepository: UserRepository,
    private val ioScheduler: Scheduler,
) {
    operator fun invoke(messageId: String, userId: String): Completable =
        userRepository.isMessageRead(messageId, userId).ignoreElement().subscribeOn(ioScheduler)
}
