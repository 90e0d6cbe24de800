/*
 * Declares the chat contract. Messages, as whole lists, and status are pushed to Observers the
 * caller hands in. Actions such as connecting, sending text, a vote or raw file bytes, and unread
 * and finished bookkeeping are Completables. The reads, which are a history page chosen by count
 * and offset and the unread counter, are Singles.
 */
package app.repository2

import chat.ChatMessage
import chat.ChatStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import model.ChatHistory

interface ChatRepository {

    fun subscribeMessages(observer: Observer<List<ChatMessage>>)
    fun subscribeStatus(observer: Observer<ChatStatus>)
    fun connectChat(): Completable
    fun getStatusChannelChat(): Completable
    fun sendMessage(message: String): Completable
    fun sendVote(vote: Int): Completable
    fun sendFile(data: ByteArray): Completable
    fun getChatHistory(count: Int, offset: Int): Single<ChatHistory>
    fun setUnreadCount(count: Int?): Completable
    /** The unread counter; 0 when it was cleared. */
    fun getUnreadCount(): Single<Int>
    fun setChatFinished(isFinished: Boolean): Completable
    fun disconnect(): Completable
}
