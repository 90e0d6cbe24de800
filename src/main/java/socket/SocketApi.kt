/*
 * Declares the HTTP calls that stand in for the socket: pending messages, current orders and
 * posting an auth event. SocketManager polls the first two.
 */
package socket

import events.SocketEvents
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The socket channel served over HTTP: pending messages, the user's current orders, auth events. */
interface SocketApi {

    /**
     * Retrofit leaves a null userId out of the query.
     */
    @GET("socket/messages")
    fun messages(@Query("userId") userId: Int?): Single<List<String>>

    @GET("socket/orders")
    fun orders(): Single<List<orders.Order>>

    @POST("socket/auth")
    fun sendAuth(@Query("socketCode") socketCode: String, @Body event: SocketEvents.SocketEvent): Completable
}
