/*
 * Wraps the settings repository's server-time call as a Single<Date> that subscribes on the
 * scheduler passed in.
 */
package app.cart.settings

import app.repository2.SettingsRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.Date

internal class ServerDateLoader internal constructor(
  private val settingsRepository: SettingsRepository,
  private val executionScheduler: Scheduler,
) {

  /**
   * subscribeOn moves the repository call itself onto executionScheduler.
   */
  internal fun loadServerDate(): Single<Date> =
    settingsRepository
        .getServerTime()
        .subscribeOn(executionScheduler)
}
