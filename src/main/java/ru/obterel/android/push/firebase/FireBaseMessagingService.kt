/*
 * Receives Firebase Cloud Messaging callbacks and forwards messages, new tokens and opened intents
 * to a PushHandler built for PushProvider.FCM. In onCreate, dependencies are injected through a
 * Dagger ServiceComponent created from the application's injector and this service. The handler is
 * created lazily from the injected factory on first use. Firebase RemoteMessage objects are
 * converted into the handler's own RemoteMessage type before they are handed over.
 */
package ru.obterel.android.push.firebase

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import di.DaggerServiceComponent
import app.di.ServiceComponent
import javax.inject.Inject
import modules.ServiceModule
import push.PushHandler
import messaging.PushProvider
import ru.obterel.android.ObterelApplication

class FireBaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushMessageHandlerFactory: PushHandler.Factory

    /**
     * The lazy creation means the factory is read only on first use, after onCreate has injected
     * it; an earlier read of the lateinit factory would throw.
     */
    private val pushMessageHandler by lazy {
        createPushMessageHandler(this)
    }

    private fun createPushMessageHandler(service: FireBaseMessagingService): PushHandler {
        return pushMessageHandlerFactory.create(
            context = service,
            pushService = PushProvider.FCM
        )
    }

    private lateinit var serviceComponent: ServiceComponent

    private fun injectDependencies() {
        // Requires the application to be ObterelApplication with a non-null injector, otherwise a
        // cast or null error is thrown during service creation.
        serviceComponent = DaggerServiceComponent
            .factory()
            .create(
                (application as ObterelApplication).injector!!,
                ServiceModule(this),
            )

        serviceComponent.inject(this)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Every delivered intent is first processed by the Firebase base class and then marked
        // read by the handler.
        pushMessageHandler.markMessageRead(intent)
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so that the fields are set before any Firebase
        // callback can reach the handler.
        injectDependencies()
        serviceComponent.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        pushMessageHandler.onMessageReceived(remoteMessage.toPushMessage())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushMessageHandler.onNewToken(token)
    }

    /**
     * Copies the sender and data map. A Notification object is always built, with a null title and
     * body when the message carries no notification.
     */
    private fun RemoteMessage.toPushMessage(): PushHandler.RemoteMessage {
        return PushHandler.RemoteMessage(
            from = from,
            data = data,
            notification = PushHandler.RemoteMessage.Notification(
                title = notification?.title,
                body = notification?.body,
            ),
        )
    }
}
