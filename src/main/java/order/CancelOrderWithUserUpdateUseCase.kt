/*
 * Cancels an order and then refreshes the user, subscribing both on the injected scheduler. The
 * Completable finishes only after the refresh is done. If cancellation fails, the update is
 * skipped and the error passes to the subscriber.
 */
package order

import account.UpdateUserUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

class CancelOrderWithUserUpdateUseCase (
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val executionScheduler: Scheduler,
){
    fun cancelOrder(cancelOrderParams: CancelOrderUseCase.Params): Completable =
        cancelOrderUseCase.execute(cancelOrderParams)
            .subscribeOn(executionScheduler)
            .flatMapCompletable {
                updateUserUseCase.execute()
                    .subscribeOn(executionScheduler)
                    .ignoreElement()
            }
}
