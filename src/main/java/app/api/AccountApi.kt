/*
 * Declares the Retrofit endpoints for the account area: phone login, profile reading, editing and
 * deletion, push settings, card actions and message status. Retrofit builds the implementation and
 * turns each method into one HTTP request. A Single parses the reply into its type, while a
 * Completable reports only success or failure. Nothing is sent until the returned Single or
 * Completable is subscribed. Form methods send their @Field values URL-encoded in the body, and
 * Retrofit leaves out any field whose value is null.
 */
package app.api

import annotations.AuthRequired
import dto.PhoneCheckResponse
import dto.User
import dto.LoginResponse
import account.AuthSessionResponse
import account.LoginTypes
import account.UserYearReviewResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.Date

interface AccountApi {

	@FormUrlEncoded @POST("account/messages/read")
	fun markMessageRead(@Field("messageId") messageId: String, @Field("userId") userId: String): Single<Boolean>

	@DELETE("account/cards/{cardId}")
	fun removeCard(@Path("cardId") cardId: Int): Completable

	@GET("account/profile")
	fun getUserProfile(): Single<User>

	/**
	 * A null pushToken or pushService is dropped from the form, while pushSubscribed is always
	 * sent.
	 */
	@FormUrlEncoded @POST("account/push")
	fun updatePushSettings(
		@Field("pushToken") pushToken: String?,
		@Field("pushSubscribed") pushSubscribed: Boolean,
		@Field("pushService") pushService: String?
	): Single<Boolean>

	/**
	 * Only userName and userPhone must be given, and each nullable field is omitted when null. The
	 * reply is a LoginResponse rather than the bare profile.
	 */
	@FormUrlEncoded @POST("account/profile")
	fun updateUserProfile(
		@Field("userEmail") userEmail: String?,
		@Field("userSex") userSex: Int?,
		@Field("userName") userName: String,
		@Field("userBirth") userBirth: Date?,
		@Field("userPhone") userPhone: String,
		@Field("promoMessagingAgreed") promoMessagingAgreed: Boolean?,
		@Field("promoCallAgreed") promoCallAgreed: Boolean?,
		@Field("promoSurveyAgreed") promoSurveyAgreed: Boolean?
	): Single<LoginResponse>

	@GET("account/login/types")
	fun getAvailableLoginTypes(): Single<LoginTypes>

	@GET("account/brivono")
	fun getUserBrivoNo(): Single<UserYearReviewResponse>

	@AuthRequired
	@FormUrlEncoded @POST("account/profile/request")
	fun requestProfileUpdate(@Field("userPhone") userPhone: String, @Field("userEmail") userEmail: String?, @Field("userBirthday") userBirthday: Date?, @Field("userName") userName: String?): Single<Boolean>

	@POST("account/cards/{cardId}/block")
	fun blockCard(@Path("cardId") cardId: Int): Completable

	/**
	 * Sends phone and code together with the same three push fields as updatePushSettings. A null
	 * socketCode, pushService or pushToken is omitted from the form.
	 */
	@FormUrlEncoded @POST("account/login/confirm")
	fun confirmLogin(
		@Field("phone") phone: String,
		@Field("code") code: String,
		@Field("socketCode") socketCode: String?,
		@Field("pushSubscribed") pushSubscribed: Boolean,
		@Field("pushService") pushService: String?,
		@Field("pushToken") pushToken: String?
	): Single<LoginResponse>

	@FormUrlEncoded @POST("account/login/code")
	fun requestVerificationCode(
		@Field("phone") phone: String,
		@Field("verifyType") verifyType: String?
	): Single<PhoneCheckResponse>

	@FormUrlEncoded @POST("account/socket")
	fun registerSocket(
		@Field("phone") phone: String
	): Single<AuthSessionResponse>

	@DELETE("account/profile")
	fun removeUserProfile(): Completable
}
