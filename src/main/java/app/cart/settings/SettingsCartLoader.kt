/*
 * Combines the app settings with a cart refresh into one Result, delivered on the injected
 * scheduler. A cart error becomes a failed kotlin.Result, so only a settings error fails the
 * returned Single.
 */
package app.cart.settings

import app.repository2.CartRepository
import app.repository2.SettingsRepository
import model.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import settings.AppSettings

internal class SettingsCartLoader internal constructor(
  private val repository: SettingsRepository,
  private val cartRepository: CartRepository,
  private val executionScheduler: Scheduler,
) {

  internal fun loadSettingsWithCart(): Single<Result> {
    // A failed cart load is kept as a failed result instead of failing the whole zip.
    val cartInformation = cartRepository
        .refreshCart(true)
        .map(::toResult)
        .onErrorReturn(::toErrorResult)

    // Only observeOn is applied, so the source Singles subscribe on the caller's thread unless
    // they switch schedulers themselves.
    return Single
        .zip(
            repository.getSettings(),
            cartInformation,
            BiFunction<AppSettings, kotlin.Result<Cart>, Result>({ settings, cartInfo ->
              Result(settings, cartInfo)
            })
        )
        .observeOn(executionScheduler)
  }

  private fun toResult(it: Cart) = kotlin.Result.success(it)

  private fun toErrorResult(it: Throwable) = kotlin.Result.failure<Cart>(it)

  /**
   * cart holds the refreshed Cart, or the error that refreshCart emitted.
   */
  data class Result(
    val settings: AppSettings,
    val cart: kotlin.Result<Cart>,
  )
}
