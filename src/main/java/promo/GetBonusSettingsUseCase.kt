/*
 * Zips the settings and the user into one pair, so it fails if either request fails.
 */
package promo

import app.repository2.SettingsRepository
import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * The bonus settings with the user's bonus balance. The settings are null when the server sends
 * no bonuses block; the user's whole balance is the most that can be spent.
 */
class GetBonusSettingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<BonusSettings?, Int>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<Pair<BonusSettings?, Int>> =
        Single.zip(settingsRepository.getSettings(), userRepository.getUser()) { settings, user ->
            val balance = user.bonus ?: 0
            // A null bonus counts as 0 and a null bonusSystemEnabled as false, and isPromoAllowed
            // is always true. For example, bonus 350 with the block present and enabled gives
            // (BonusSettings(true, true, 350), 350).
            Pair(settings.bonuses?.let { BonusSettings(it.bonusSystemEnabled ?: false, true, balance) }, balance)
        }
}
