/*
 * Feeds three push payloads to the handler built by FireBaseMessagingService's factory, then reads
 * the resulting notifications through Robolectric's NotificationManager shadow. Each
 * notification's content intent is found by its action extra and delivered to the running activity
 * with newIntent. The test then waits for the matching screen to be resumed.
 */
package ru.obterel.android.push

import android.app.NotificationManager
import android.content.Context
import app.repository.BackendFixture
import feature.ui.PushFeedbackFragment
import messaging.PushProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushHandler
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.push.firebase.FireBaseMessagingService

@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /**
     * An order push, a chat push and a feedback push each keep their own extras, and tapping one
     * (its intent reaches the running launcher) opens the order, the chat or the feedback page.
     */
    @Test
    fun eachTappedPushOpensItsScreen() {
        val controller = backend.startLoggedIn()
        val activity = controller.get()
        // The service is created only to reach its pushMessageHandlerFactory; the handler is built
        // for the started activity and the FCM provider.
        val handler = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
            .pushMessageHandlerFactory.create(activity, PushProvider.FCM)
        val pushes = listOf(
            mapOf("action" to "show_order", "order_id" to "7", "message_id" to "m1") to OrderFragmentRemake::class.java,
            mapOf("action" to "show_chat", "id" to "c1", "message_id" to "m2") to MessagesFragment::class.java,
            mapOf("action" to "show_push_feedback", "department_url" to "https://example.org/review", "message_id" to "m3") to PushFeedbackFragment::class.java,
        )
        // All three pushes are received before any of them is opened, so the count below shows
        // they produce separate notifications.
        pushes.forEach { (data, _) -> handler.onMessageReceived(PushHandler.RemoteMessage("sender", data.toMutableMap(), null)) }
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

        assertEquals(3, notifications.size)
        for ((data, screen) in pushes) {
            // single fails unless exactly one notification carries the push's action, so the
            // intents were neither merged nor overwritten.
            val intent = notifications.map { shadowOf(it.contentIntent).savedIntent }
                .single { it.getStringExtra("action") == data["action"] }
            // newIntent hands the intent to the activity that is already running, the way a tap on
            // the notification does.
            controller.newIntent(intent)
            backend.idleUntil { backend.find(activity, screen)?.isResumed == true }
            assertEquals(true, backend.find(activity, screen)?.isResumed)
        }
    }
}
