/*
 * Zips the bonus program and the user into one pair, with the percent first and the bonuses
 * second, and counts a null bonus as 0. If either call fails, the pair fails.
 */
package usecase

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Single
import rx.applySchedulers

/** The welcome hint's figures: the bonus program's percent and the bonuses the user already has. */
class GetWelcomeBonusesUseCase(private val userRepository: UserRepository) {
    fun getBonuses(): Single<Pair<Int, Int>> =
        Single.zip(userRepository.branoNex(), userRepository.getUser()) { program, user ->
            program.paymentPercent to (user.bonus ?: 0)
        }.applySchedulers()
}
