/*
 * Turns connect and disconnect into a repeating poll. While connected, each observer calls the API
 * every pollSeconds, starting at once, and failed requests are skipped.
 */
package socket

import events.SocketEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import mapping.OrderMapper
import model.Order
import java.util.concurrent.TimeUnit

/** The socket channel, polled over HTTP while connected. */
class SocketManager(
    private val api: SocketApi,
    private val orderMapper: OrderMapper,
    private val pollSeconds: Long = 5
) {

    private val connected = BehaviorSubject.createDefault(false)

    @Volatile
    private var userId: Int? = null

    fun connect(userId: Int?) {
        this.userId = userId
        connected.onNext(true)
    }

    fun disconnect() {
        connected.onNext(false)
    }

    /**
     * distinctUntilChanged keeps a second connect from restarting the timer, and false swaps in an
     * empty stream, which ends the poll. concatMapMaybe waits for each request before starting the
     * next, and a failed request completes empty.
     */
    private fun <T : Any> poll(request: () -> io.reactivex.rxjava3.core.Single<T>): Observable<T> =
        connected.distinctUntilChanged().switchMap { on ->
            if (!on) Observable.empty()
            else Observable.interval(0, pollSeconds, TimeUnit.SECONDS, Schedulers.io())
                .concatMapMaybe { request().onErrorComplete() }
        }

    /**
     * userId is read at each tick, so a new id from a later connect applies to the next request.
     */
    fun observeMessages(): Observable<String> =
        poll { api.messages(userId) }.concatMapIterable { it }

    fun observeOrders(): Observable<List<Order>> =
        poll { api.orders() }.map(orderMapper::mapOrders)

    fun sendAuthEvent(socketCode: String, event: SocketEvents.SocketEvent) {
        api.sendAuth(socketCode, event).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }
}
