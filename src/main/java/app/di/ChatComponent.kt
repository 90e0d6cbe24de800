/*
 * Declares one injection target, the MessagesFragment chat screen.
 */
package app.di

import ru.obterel.android.feature.chat.MessagesFragment

/**
 * Chat screens.
 */
interface ChatComponent {
    fun inject(fragment: MessagesFragment)
}
