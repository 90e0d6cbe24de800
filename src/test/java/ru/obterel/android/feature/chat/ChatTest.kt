/*
 * Drives the support chat through the UI of a logged-in session against BackendFixture, then
 * checks through ChatApi that the history belongs only to the user who sent it.
 */
package ru.obterel.android.feature.chat

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ChatApi
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /** Two messages sent from the support chat are listed for this user, and another user's chat is empty. */
    @Test
    fun messagesAreKeptForTheUserWhoSentThem() {
        val activity = backend.startLoggedIn().get()
        // The chat opens from the main tabs' view with id addressesItem; the test waits for
        // MessagesFragment to be resumed before it reads any views.
        backend.find(activity, MainTabsFragment::class.java)!!.requireView().requireViewById<View>(R.id.addressesItem).performClick()
        backend.idleUntil { backend.find(activity, MessagesFragment::class.java)?.isResumed == true }
        val chat = backend.find(activity, MessagesFragment::class.java)!!.requireView()
        val list = chat.requireViewById<LinearLayout>(R.id.messagesList)
        for (text in listOf("Здравствуйте", "Где мой заказ?")) {
            chat.requireViewById<EditText>(R.id.messageInput).setText(text)
            chat.requireViewById<View>(R.id.sendButton).performClick()
            // Each send waits until a TextView with that text is in the list, so the two messages
            // arrive in the order they were sent.
            backend.idleUntil { (0 until list.childCount).any { (list.getChildAt(it) as TextView).text == text } }
        }
        assertEquals(listOf("Здравствуйте", "Где мой заказ?"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        // getChatHistory is called after logging in with a second phone number; a total of 0 shows
        // that the first user's two messages are not listed for it.
        backend.login("+79990000002")
        assertEquals(0, backend.api.create(ChatApi::class.java).getChatHistory(50, 0).blockingGet().total)
    }
}
