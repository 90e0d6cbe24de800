/*
 * Exposes a stream of the user's state from the user repository, subscribed on the given
 * scheduler.
 */
package adult

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** Whether the user has confirmed being an adult, as it changes. */
class AdultAcceptanceSubject(
    private val userRepository: UserRepository,
    private val scheduler: Scheduler
) {
    /**
     * Emits whatever observeLoginState emits, with subscription done on scheduler.
     */
    fun observe(): Observable<Boolean> = userRepository.observeLoginState().subscribeOn(scheduler)
}
