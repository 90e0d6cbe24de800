/*
 * Returns the user repository's review Single as is, with no scheduler applied, so the caller
 * chooses the threads.
 */
package usecase

import account.UserReview
import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** The user's year review. */
class GetUserBrivoNoUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    fun execute(): Single<UserReview> = userRepository.getUserBrivoNo()
}
