package app.api

import dto.ChatHistory
import chat.RequestInfo
import chatstart.ChatInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ChatApi {

	fun getChatHistory(count: Int, offset: Int): Single<ChatHistory>

	fun chatStart(): Single<ChatInfo>

	fun setChatFinished(isFinished: Boolean, info: RequestInfo): Completable

	fun sendFile(data: ByteArray, info: RequestInfo): Completable

	fun getStatusChannelChat(): Completable

	fun sendMessage(message: String, info: RequestInfo): Completable

	fun getChatInfo(): Single<RequestInfo>

	fun sendVote(vote: Int, info: RequestInfo): Completable
}
