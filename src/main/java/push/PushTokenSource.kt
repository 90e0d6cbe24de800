package push

import android.content.Context
import io.reactivex.rxjava3.core.Single
import messaging.PushProvider

/** Source of a push token for one push service. */
interface PushTokenSource {
    val pushService: PushProvider
    /**
     * Emits the token for this service, using the given context.
     */
    fun requestToken(context: Context): Single<String>
}
