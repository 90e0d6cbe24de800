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
import java.util.Date

interface AccountApi {

	fun markMessageRead(messageId: String, userId: String): Single<Boolean>

	fun removeCard(cardId: Int): Completable

	fun getUserProfile(): Single<User>

	fun updatePushSettings(
		pushToken: String?,
		pushSubscribed: Boolean,
		pushService: String?
	): Single<Boolean>

	fun updateUserProfile(
		userEmail: String?,
		userSex: Int?,
		userName: String,
		userBirth: Date?,
		userPhone: String,
		promoMessagingAgreed: Boolean?,
		promoCallAgreed: Boolean?,
		promoSurveyAgreed: Boolean?
	): Single<LoginResponse>

	fun getAvailableLoginTypes(): Single<LoginTypes>

	fun getUserBrivoNo(): Single<UserYearReviewResponse>

	@AuthRequired
	fun requestProfileUpdate(userPhone: String, userEmail: String?, userBirthday: Date?, userName: String?): Single<Boolean>

	fun blockCard(cardId: Int): Completable

	fun confirmLogin(
		phone: String,
		code: String,
		socketCode: String?,
		pushSubscribed: Boolean,
		pushService: String?,
		pushToken: String?
	): Single<LoginResponse>

	fun requestVerificationCode(
		phone: String,
		verifyType: String?
	): Single<PhoneCheckResponse>

	fun registerSocket(
		phone: String
	): Single<AuthSessionResponse>

	fun removeUserProfile(): Completable
}
