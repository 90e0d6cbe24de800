/*
 * Keeps the support chat's state in memory and calls ChatApi for every action. Two
 * BehaviorSubjects hold the message list and the connection status and replay the latest value to
 * each new observer. The room's RequestInfo is cached after connecting or after the first lookup,
 * and disconnect clears it. Sending a message or a file reloads the newest history page into the
 * message subject afterwards.
 */
package app.repository

import app.api.ChatApi
import app.repository2.ChatRepository
import chat.ChatMessage
import chat.ChatStatus
import chat.RequestInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.ChatHistory

/**
 * The support chat over [ChatApi]: the room is opened by connectChat, and the messages and the
 * status reach their observers as whole lists and single values.
 */
class ChatRepositoryImpl(
    private val chatRemoteDataSource: ChatApi,
) : ChatRepository {

    /**
     * Both subjects start with a value, an empty list and DISCONNECTED, so a new subscriber always
     * gets one at once.
     */
    private val messagesSubject = BehaviorSubject.createDefault<List<ChatMessage>>(emptyList())
    private val statusSubject = BehaviorSubject.createDefault(ChatStatus.DISCONNECTED)
    private var info: RequestInfo? = null
    private var unreadCount: Int? = null

    override fun subscribeMessages(observer: Observer<List<ChatMessage>>) = messagesSubject.subscribe(observer)

    override fun subscribeStatus(observer: Observer<ChatStatus>) = statusSubject.subscribe(observer)

    /**
     * Status becomes CONNECTING when subscribed, and CONNECTED, with the room's credentials
     * cached, only on success.
     */
    override fun connectChat(): Completable = chatRemoteDataSource.chatStart()
        .doOnSubscribe { statusSubject.onNext(ChatStatus.CONNECTING) }
        .doOnSuccess {
            info = RequestInfo(it.roomId, it.token, it.userId)
            statusSubject.onNext(ChatStatus.CONNECTED)
        }
        .ignoreElement()

    override fun getStatusChannelChat(): Completable = chatRemoteDataSource.getStatusChannelChat()

    /**
     * The refresh runs only after the send completes, and a failed refresh fails the whole call.
     */
    override fun sendMessage(message: String): Completable =
        requestInfo().flatMapCompletable { chatRemoteDataSource.sendMessage(message, it) }
            .andThen(refreshMessages())

    /**
     * Unlike sendMessage, a vote does not refresh the messages.
     */
    override fun sendVote(vote: Int): Completable =
        requestInfo().flatMapCompletable { chatRemoteDataSource.sendVote(vote, it) }

    override fun sendFile(data: ByteArray): Completable =
        requestInfo().flatMapCompletable { chatRemoteDataSource.sendFile(data, it) }
            .andThen(refreshMessages())

    override fun getChatHistory(count: Int, offset: Int): Single<ChatHistory> =
        chatRemoteDataSource.getChatHistory(count, offset).map { history ->
            ChatHistory(history.messages.map { ChatMessage(it.id, it.text, it.fileUrl, it.isOwn, it.date) }, history.total)
        }

    override fun setUnreadCount(count: Int?): Completable = Completable.fromAction { unreadCount = count }

    /**
     * A count never set, or set to null, reads as 0.
     */
    override fun getUnreadCount(): Single<Int> = Single.fromCallable { unreadCount ?: 0 }

    override fun setChatFinished(isFinished: Boolean): Completable =
        requestInfo().flatMapCompletable { chatRemoteDataSource.setChatFinished(isFinished, it) }
            .doOnComplete { if (isFinished) statusSubject.onNext(ChatStatus.FINISHED) }

    override fun disconnect(): Completable = Completable.fromAction {
        info = null
        statusSubject.onNext(ChatStatus.DISCONNECTED)
    }

    /**
     * Uses the cached info when present, else fetches it and caches it for later calls.
     */
    private fun requestInfo(): Single<RequestInfo> =
        info?.let { Single.just(it) } ?: chatRemoteDataSource.getChatInfo().doOnSuccess { info = it }

    /**
     * Replaces the whole list with the newest 50 messages, from offset 0.
     */
    private fun refreshMessages(): Completable =
        getChatHistory(HISTORY_PAGE, 0).doOnSuccess { messagesSubject.onNext(it.messages) }.ignoreElement()

    private companion object {
        const val HISTORY_PAGE = 50
    }
}
