/*
 * Asks Firebase Messaging for the install's current token and exposes the asynchronous task as a
 * single RxJava value.
 */
package push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import messaging.PushProvider

/** The Firebase Cloud Messaging token of this install. */
class FirebasePushTokenSource : PushTokenSource {
    override val pushService: PushProvider = PushProvider.FCM

    /**
     * If the Single was already disposed, tryOnError drops a late failure instead of routing it to
     * the global error handler.
     */
    override fun requestToken(context: Context): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
