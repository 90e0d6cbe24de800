package app.di

import app.chat.ChatActivity
import ru.obterel.android.feature.chat.ChatFragment
import ru.obterel.android.feature.chat.MessagesFragment

/**
 * Chat screens and the chat activity.
 */
interface ChatComponent {
    fun inject(fragment: ChatFragment)
    /**
     * Named inject2, so ChatActivity has to call this exact method rather than an inject overload.
     */
    fun inject2(activity: ChatActivity)
    fun inject(fragment: MessagesFragment)
}
