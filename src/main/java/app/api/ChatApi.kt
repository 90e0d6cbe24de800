/*
 * Declares the Retrofit chat endpoints: paged history, starting and finishing a chat, sending
 * text, files and votes, and reading chat info. Most write calls carry a RequestInfo body
 * alongside their query value.
 */
package app.api

import dto.ChatHistory
import chat.RequestInfo
import chatstart.ChatInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ChatApi {

	/**
	 * count and offset page through the history. For example, count 20 with offset 40 asks for the
	 * third page of twenty.
	 */
	@GET("chat/history")
	fun getChatHistory(@Query("count") count: Int, @Query("offset") offset: Int): Single<ChatHistory>

	@POST("chat/start")
	fun chatStart(): Single<ChatInfo>

	@POST("chat/finished")
	fun setChatFinished(@Query("isFinished") isFinished: Boolean, @Body info: RequestInfo): Completable

	@Multipart @POST("chat/file")
	fun sendFile(@Part("file") data: ByteArray, @Part("info") info: RequestInfo): Completable

	@GET("chat/status")
	fun getStatusChannelChat(): Completable

	@POST("chat/message")
	fun sendMessage(@Query("message") message: String, @Body info: RequestInfo): Completable

	@GET("chat/info")
	fun getChatInfo(): Single<RequestInfo>

	@POST("chat/vote")
	fun sendVote(@Query("vote") vote: Int, @Body info: RequestInfo): Completable
}
