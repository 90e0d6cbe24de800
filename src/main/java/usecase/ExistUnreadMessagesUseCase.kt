/*
 * Maps the chat repository's unread count to a flag: any count above zero, such as 3, gives true,
 * while 0 or a negative count gives false.
 */
package usecase

import app.repository2.ChatRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Whether the support chat holds messages the user has not read. */
class ExistUnreadMessagesUseCase(
    private val chatRepository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, Any?>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Any?): Single<Boolean> = chatRepository.getUnreadCount().map { it > 0 }
}
