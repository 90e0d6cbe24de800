/*
 * Handles Firebase Cloud Messaging for the app. Incoming messages become notifications whose
 * PendingIntent opens MainActivity with navigation extras, each push's receipt is reported to the
 * server, and new push tokens are sent to the server with retries. Dependencies come from a Dagger
 * ServiceComponent built in onCreate, which must run before any callback uses them. Token sending
 * shares the token field, the sendInProgress flag, refreshTimer and the disposables bag across
 * onNewToken, the Timer thread and sendToken. onNewToken starts the timer, each tick calls
 * sendToken, and a successful send cancels the timer.
 */
package ru.obterel.android.firebase

import di.DaggerServiceComponent
import di.ServiceComponent
import modules.ServiceModule
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import credentials.CredentialStore
import messages.MessagesRepository
import push.SendPushTokenUseCase
import push.SendReceivedPushNotificationUseCase
import rxutils.DisposableBag
import ru.obterel.android.ObterelApplication
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ThreadLocalRandom
import javax.inject.Inject

class FireBaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var cache: AppCache
    @Inject
    lateinit var sendPushTokenUseCase: SendPushTokenUseCase
    @Inject
    lateinit var sendReceivedPushNotificationUseCase: SendReceivedPushNotificationUseCase
    @Inject
    lateinit var credentialStore: CredentialStore
    @Inject
    lateinit var messagesRepository: MessagesRepository

    /**
     * sendToken swaps in a new bag when this one is disposed, so new subscriptions always go into
     * a live bag.
     */
    private var disposables: DisposableBag = DisposableBag()

    /**
     * Non-null only while a token send is still waiting to be retried.
     */
    private var refreshTimer: Timer? = null
    private var token: String? = null

    /**
     * After a send that returns true, this stays true and blocks later sends until onNewToken
     * resets it.
     */
    private var sendInProgress = false

    private lateinit var serviceComponent: ServiceComponent

    private val tokenRefreshTask = object : TimerTask() {
        override fun run() {
            Log.e("SEND_TOKEN", "Sending push token")
            // Reads the token field at run time, so it always sends the latest token given to
            // onNewToken.
            sendToken(token)
        }
    }

    private fun buildNotification(title: String?, message: String?, intent: PendingIntent): Notification {
        val builder =
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.deep_red))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setGroup("ru.obterel.android.push.group.MESSAGE")
                .setContentIntent(intent)

        // Only messages over 40 characters get the expandable big-text style; a 40-character
        // message keeps the single-line view.
        if (message != null && message.length > 40) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        return builder.build()
    }

    private fun createFeedbackBundle(pushBody: Map<String, String>): Bundle {
        return bundleOf(
            Pair(
                "ru.cybernevod.sushisell.extra.FEEDBACK_PUSH.URL", pushBody["department_url"]
            )
        )
    }

    private fun createNotificationHelper(): ServiceModule {
        return ServiceModule(this)
    }

    private fun buildPendingIntent(row: Map<String, String>): PendingIntent?  {
        // Open Activity.
        val intent = Intent(getApplicationContext(), MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // A missing or unrecognised action code falls back to APP_LAUNCH.
        val action = MainActivity.NavigationAction.fromCode(row["action"])
            ?: MainActivity.NavigationAction.APP_LAUNCH

        intent.putExtra(
            "ru.cybernevod.sushisell.extra.NAVIGATION.ACTION",
            action.code()
        )

        when (action) {
            MainActivity.NavigationAction.SCORE_ORDER, MainActivity.NavigationAction.SHOW_ORDER -> {
                // Without order_id, no PendingIntent is built and the caller shows no
                // notification; a non-numeric id throws from toInt.
                row["order_id"]?.let { intent.putExtra(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.ORDER_ID", it.toInt()) } ?: return null
            }

            MainActivity.NavigationAction.SHOW_CATEGORY -> {
                row["category_id"]?.let { intent.putExtra(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.CATEGORY_ID", it.toInt()) } ?: return null
            }
            MainActivity.NavigationAction.SHOW_PRODUCT -> {
                // Both ids are required, and if either is missing no notification is shown.
                val categoryId = row["category_id"] ?: return null
                val productId = row["product_id"] ?: return null
                intent.putExtra(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.CATEGORY_ID", categoryId.toInt())
                intent.putExtra(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.PRODUCT_ID", productId.toInt())

            }

            MainActivity.NavigationAction.SHOW_PUSH_FEEDBACK -> {
                intent.putExtra(
                    "ru.cybernevod.sushisell.extra.NAVIGATION.FEEDBACK_PUSH",
                    createFeedbackBundle(row)
                )
            }

            else -> {
            }
        }

        val flags: Int
        // FLAG_IMMUTABLE is only passed from API 23 up, where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The request code is derived from the push data, so pushes with different targets
        // keep separate PendingIntents and their own extras.
        return PendingIntent.getActivity(this, row.hashCode(), intent, flags)
    }

    private fun showNotification(row: Map<String, String> //incoming message
                                  , notification: RemoteMessage.Notification?) {
        for (element in row.entries) {
            Log.d("PUSH   ", element.key + ":" + element.value)
        }

        val action = MainActivity.NavigationAction.fromCode(row["action"])
            ?: MainActivity.NavigationAction.APP_LAUNCH
        val rawId = row["message_id"]
        // The same message_id hashes to the same notification id, so a repeated push replaces the
        // earlier notification under the shared tag.
        val id = rawId?.hashCode()

        // Build and show notification.
        val intent = buildPendingIntent(row) ?: return

        val notification1 = buildNotification(notification?.title, notification?.body, intent)

        // Without a message_id, a random non-negative id is used, so such notifications rarely
        // replace each other.
        val finalId = id ?: ThreadLocalRandom.current().nextInt(0, Int.MAX_VALUE)

        // Chat pushes also signal the chat repository and store the notification id under the
        // push's id. This step is only reached when a PendingIntent was built.
        if (action == MainActivity.NavigationAction.SHOW_CHAT) {
            messagesRepository.chatUpdates().onNewMessage()
            cache.saveChatNotificationId(row["id"], finalId)
        }
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify("ru.obterel.android.push.TAG", finalId, notification1)
    }

    private fun sendToken(token: String?) {
        // Skips while a send is marked in progress or the user has no credentials; the timer keeps
        // ticking and tries again.
        if (sendInProgress || credentialStore.getCredentials() == null) {
            return
        }

        if(disposables.isDisposed) {
            disposables.clear()
            disposables = DisposableBag()
        }

        // token must be non-null here; onNewToken sets it before it starts the timer.
        val single = sendPushTokenUseCase.send(token!!, cache.deviceId())

        disposables.add(single.subscribe({ result ->
            sendInProgress = result
            // A successful call stops the retry timer whatever result it returns, while an error
            // leaves the timer ticking.
            refreshTimer!!.cancel()
            refreshTimer = null
        }, { _ ->
            sendInProgress = false
        }))
    }

    private fun initComponent() {
        // Built from the application's component plus a ServiceModule tied to this service.
        serviceComponent = DaggerServiceComponent
            .builder()
            .appComponent((application as ObterelApplication).appComponent())
            .serviceModule(createNotificationHelper())
            .build()
        serviceComponent.inject(this)
    }

    override fun handleIntent(intent: Intent?) {
        val rawId = intent?.extras?.getString("message_id")
        val rawUserId = intent?.extras?.getString("user_id")

        // Reception is reported only when both ids are present, and before the base class
        // dispatches the message.
        if (rawId != null && rawUserId != null) {
            disposables.add(sendReceivedPushNotificationUseCase.markReceived(rawId, rawUserId).subscribe())
        }

        super.handleIntent(intent)
    }

    override fun onCreate() {
        initComponent()
        serviceComponent.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        // Disposes pending token and receipt calls and stops retries when the service goes away.
        if(!disposables.isDisposed) {
            disposables.dispose()
        }

        refreshTimer?.let { it.cancel(); refreshTimer = null }
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        // A message without a sender throws here.
        Log.d(TAG, from!!)

        if (remoteMessage.notification != null) {
            remoteMessage.notification?.let { it ->
                Log.d(TAG, "Notification Message TITLE: ${it.title}")
                Log.d(TAG, "Notification Message BODY: ${it.body}")
            }
        }

        val data = remoteMessage.data;
        Log.d(TAG, "Notification Message DATA: ${data}")

        // Data-only messages have no notification payload, so they show with a null title and
        // text.
        showNotification(remoteMessage.data, remoteMessage.notification)
    }

    override fun onNewToken(token: String) {
        this.token = token
        Log.e("NEW_TOKEN", "Push token updated")

        // The token is saved even when logged out; only the send to the server waits for
        // credentials.
        credentialStore.savePushToken(token)
        if (credentialStore.getCredentials()  == null) {
            return
        }

        // Clears the flag so the new token is not blocked by an earlier successful send.
        sendInProgress = false

        // Cancelling the old timer leaves at most one retry loop running.
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }

        refreshTimer = Timer()
        // Sends at once, then retries every 60 000 ms until a send succeeds. A TimerTask
        // cannot be scheduled twice, so each schedule wraps the refresh in a fresh one.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                tokenRefreshTask.run()
            }
        }, 0, 1 * 60 * 1000)

        super.onNewToken(token)
    }

    companion object {

        private const val TAG = "MsgService"
    }
}
