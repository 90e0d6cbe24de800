/*
 * Turns incoming push messages into Android notifications and handles token updates for one push
 * provider, which is fixed when the handler is created. onMessageReceived hands the data map to
 * showNotification. showNotification reads the navigation action, gets a PendingIntent to
 * MainActivity from createContentIntent, builds the notification and posts it under an id taken
 * from message_id, or a random id if message_id is missing. onNewToken passes the token to
 * GalvenorManager, saves it in CredentialStore tagged by service, and may send it to the server.
 * Chat pushes also start a chat connection and record their notification id in AppCache.
 */
package push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.repository2.ChatRepository
import credentials.CredentialStore
import messaging.PushProvider
import messaging.PushToken
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import app.galvenor.GalvenorManager
import push.PushService
import usecase.SendPushTokenUseCase
import usecases.SendReceivedPushNotificationUseCase
import java.util.concurrent.ThreadLocalRandom

/**
 * Обработка пуш-уведомлений и токенов для одного push-сервиса: построение и показ
 * нотификации, навигация по клику, отправка токена.
 */
class PushHandler(
    private val messagesRepository: ChatRepository,
    private val cache: AppCache,
    private val context: Context,
    private val pushService: PushProvider,
    private val sendReceivedPushNotificationUseCase: SendReceivedPushNotificationUseCase,
    private val credentialStore: CredentialStore,
    private val sendPushTokenUseCase: SendPushTokenUseCase,
) {

    /** Фабрика для создания [PushHandler] под заданный push-сервис. */
    interface Factory {
        fun create(context: Context, pushService: PushProvider): PushHandler
    }

    /** Входящее push-сообщение, не зависящее от типа сообщения конкретного сервиса. */
    data class RemoteMessage(
        val from: String?,
        val data: MutableMap<String, String>,
        val notification: Notification?,
    ) {
        data class Notification(val title: String?, val body: String?)
    }

    companion object {
        /**
         * Used as the tag argument of notify rather than as a channel id; a posted notification is
         * identified by its tag and id together, so a later push with the same id replaces it.
         */
        private const val NEWS_CHANNEL = "ru.cybernevod.sushisell.push_notification_NOTIFICATION_TAG"
        /**
         * Used only as the group key in setGroup; the channel id comes from the
         * default_notification_channel_id string resource.
         */
        private const val MESSAGE_CHANNEL = "ru.cybernevod.sushisell.push.group.MESSAGE"
    }

    /**
     * The notification auto-cancels when tapped and opens the given PendingIntent; title and
     * message may be null when the push has no notification part.
     */
    fun buildNotification(
        title: String?,
        message: String?,
        intent: PendingIntent,
    ): Notification {
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_stat_push)
            .setColor(ContextCompat.getColor(context, R.color.color_primary))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setGroup(MESSAGE_CHANNEL)
            .setContentIntent(intent)

        // Only text longer than 40 characters gets BigTextStyle, so the expanded notification
        // shows all of it: a 41-character body expands, while a 40-character or null body keeps
        // the single-line style.
        if (message != null && message.length > 40) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        return builder.build()
    }

    fun buildFeedbackExtras(pushBody: Map<String, String>): Bundle {
        // If the push has no department_url, the bundle still holds this key, with a null value.
        return bundleOf("ru.cybernevod.sushisell.extra.FEEDBACK_PUSH.URL" to pushBody["department_url"])
    }

    /** Сообщает о получении уведомления по message_id и user_id из Intent. */
    fun markMessageRead(intent: Intent?) {
        val messageId = intent?.extras?.getString("message_id")
        val userId = intent?.extras?.getString("user_id")
        // Both ids must be present; if either is missing, nothing is reported.
        if (messageId != null && userId != null) {
            sendReceivedPushNotificationUseCase(messageId, userId)
                .subscribe()
        }
    }

    /**
     * Сохраняет новый токен и передаёт его в [GalvenorManager]; на сервер токен
     * отправляется, только если в [CredentialStore] уже есть токен.
     */
    fun onNewToken(token: String?) {
        if (token != null) {
            Log.e("${pushService.name}_NEW_TOKEN", token)
            registerToken(token)
        }
        // The token is saved even when null, tagged with the PushService that matches this service.
        credentialStore.saveToken(token, getSetTokenSide(pushService))
        // This check runs after saveToken, so it depends on what the store returns once the new
        // value is saved; the token passed on may be null.
        if (credentialStore.getToken() != null) {
            sendPushToken(token)
        }
    }

    /** Логирует входящее push-сообщение и показывает по нему нотификацию. */
    fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // A null message is ignored, and nothing is logged or shown.
        if (remoteMessage == null) {
            return
        }
        Log.d("PushMessageHandler", remoteMessage.from!!)

        remoteMessage.notification?.let {
            Log.d("PushMessageHandler", "Notification Message TITLE: ${it.title}")
            Log.d("PushMessageHandler", "Notification Message BODY: ${it.body}")
        }
        Log.d("PushMessageHandler", "Notification Message DATA: ${remoteMessage.data}")

        showNotification(remoteMessage.data, remoteMessage.notification)
    }

    fun createContentIntent(
        row: MutableMap<String, String>,
    ): PendingIntent? {
        val intent = Intent(context.applicationContext, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the extras to
            // it, closing any activities above it, instead of starting a second instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // A missing or unrecognised action falls back to APP_LAUNCH, which adds no extras besides
        // the action.
        val action = MainActivity.NavigationTypes.fromValue(row["action"]) ?: MainActivity.NavigationTypes.APP_LAUNCH
        intent.putExtra("action", action.value)

        when (action) {
            MainActivity.NavigationTypes.SCORE_ORDER, MainActivity.NavigationTypes.SHOW_ORDER -> {
                // If order_id is missing, the method returns null, and showNotification then posts
                // nothing for this push.
                intent.putExtra("order_id", row["order_id"]?.toInt() ?: return null)
            }
            MainActivity.NavigationTypes.SHOW_CATEGORY -> {
                intent.putExtra("category_id", row["category_id"]?.toInt() ?: return null)
            }
            MainActivity.NavigationTypes.SHOW_PRODUCT -> {
                intent.putExtra("category_id", row["category_id"]?.toInt() ?: return null)
                // Both ids are required; a push with category_id but no product_id still returns
                // null.
                intent.putExtra("product_id", row["product_id"]?.toInt() ?: return null)
            }
            MainActivity.NavigationTypes.SHOW_PUSH_FEEDBACK -> {
                // The feedback data goes in as a nested Bundle under this extra, not as top-level
                // extras.
                intent.putExtra("ru.cybernevod.sushisell.extra.NAVIGATION.FEEDBACK_PUSH", buildFeedbackExtras(row))
            }
            else -> {}
        }

        // The request code follows the push's data, so each push keeps its own PendingIntent and
        // extras; only a push with the same data shares (and updates) an earlier one.
        return PendingIntent.getActivity(context, row.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun cancelNotification(notificationId: Int) {
        GalvenorManager.trackNotificationClick(context.applicationContext, notificationId)
    }

    fun showNotification(
        row: MutableMap<String, String>,
        notification: RemoteMessage.Notification?,
    ) {
        for (entry in row.entries) {
            Log.d("PUSH", "${entry.key}:${entry.value}")
        }
        val action = MainActivity.NavigationTypes.fromValue(row["action"]) ?: MainActivity.NavigationTypes.APP_LAUNCH
        // Two pushes with the same message_id get the same id, so the second one replaces the
        // first under the same tag.
        val notificationId = row["message_id"]?.hashCode()

        // When no intent can be built, the method stops here, so neither the chat connection nor
        // the notify call happens.
        val intent = createContentIntent(row) ?: return
        val notificationRaw = buildNotification(notification?.title, notification?.body, intent)
        // Without a message_id the id is random in the range 0 to Int.MAX_VALUE - 1, so such
        // pushes normally do not replace each other.
        val notifyId = notificationId ?: ThreadLocalRandom.current().nextInt(0, Int.MAX_VALUE)

        if (action == MainActivity.NavigationTypes.SHOW_CHAT) {
            messagesRepository.connectChat()
                .subscribe()

            // The cache key is the push's id field, not message_id, and it stores the same
            // notifyId that notify uses below.
            cache.putNotificationId(row["id"], notifyId)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This only reports a click to GalvenorManager under notifyId, right before notify. It does
        // not remove any notification.
        cancelNotification(notifyId)
        notificationManager.notify(NEWS_CHANNEL, notifyId, notificationRaw)
    }

    fun sendPushToken(token: String?) {
        // PushToken reads the notification-enabled flag from the cache at send time;
        // onErrorComplete turns a failed send into a silent completion.
        sendPushTokenUseCase.execute(
            PushToken(
                token = token,
                notificationsEnabled = cache.isNotificationEnabled(),
                provider = pushService
            )
        )
            .onErrorComplete()
            .subscribe()
    }

    /** Map pushService → push type for [CredentialStore]. */
    fun getSetTokenSide(pushService: PushProvider): PushService {
        // The when is used as an expression, so a new PushProvider value will not compile until it
        // is mapped here.
        return when (pushService) {
            PushProvider.FCM -> PushService.FCM
            PushProvider.HMS -> PushService.HMS
        }
    }

    /** Передаёт токен в [GalvenorManager] в зависимости от push-сервиса. */
    fun registerToken(token: String) {
        // Picks the GalvenorManager setter that matches the provider this handler was created for,
        // always with the application context.
        when (pushService) {
            PushProvider.FCM -> GalvenorManager.setFirebaseToken(
                context.applicationContext, token,
            )
            PushProvider.HMS -> GalvenorManager.setHuaweiToken(
                context.applicationContext, token,
            )
        }
    }
}
