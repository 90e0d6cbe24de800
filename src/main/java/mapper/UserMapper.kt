/*
 * Converts users between the API, the app and the profile form, along with phone checks, card
 * choices and login types.
 */
package mapper

import account.LoginTypes
import cards.ChangeInfo
import auth.LoginType
import dto.PhoneCheckResponse
import model.PhoneCheckResult
import model.User
import ru.obterel.android.feature.bonus.details.CodeSettings
import ru.obterel.android.model.PaymentCardModel
import ru.obterel.android.model.UserModel

class UserMapper {

    /**
     * A null dto gives a User with only the token set; birthDate is copied by its time, and card
     * or code type strings that match no enum name become UNKNOWN or NOT_SELECTED.
     */
    fun toUser(dto: dto.User?, token: String?): User = User(
        dto?.id, dto?.name, dto?.phone, dto?.email, dto?.sex, dto?.birthDate?.let { java.util.Date(it.time) }, dto?.bonus, dto?.promoAgreed, token,
        dto?.cards.orEmpty().map { c -> User.UserCard(c.id, c.name, User.UserCard.Type.values().firstOrNull { it.name == c.type } ?: User.UserCard.Type.UNKNOWN) },
        dto?.card?.let { c ->
            User.Card(c.cardNumber, c.ownerName, c.level, c.sum, c.nextSum, c.codeUrl,
                CodeSettings.CodeType.values().firstOrNull { it.name == c.codeType } ?: CodeSettings.CodeType.NOT_SELECTED)
        },
        dto?.referral
    )

    /** The profile's editable copy; the one consent flag stands for every channel. */
    fun toModel(user: User): UserModel = UserModel(
        user.phone, user.name, user.email, user.gender, user.birthDate,
        user.subscribed == true, user.subscribed == true, user.subscribed == true
    )

    /** The profile to send; a channel switched on counts as consent. */
    fun toRequest(model: UserModel): User = User(
        null, model.name, model.phone, model.email, model.sex, model.birthday, null,
        model.smsEnabled || model.pushEnabled || model.newsletterEnabled, null
    )

    /**
     * Copies the registration flag, code length and retry delay unchanged.
     */
    fun toPhoneCheckResult(response: PhoneCheckResponse): PhoneCheckResult =
        PhoneCheckResult(response.isRegistered, response.codeLength, response.retryDelay)

    /** The card chosen on the card form: a saved card's id, or a new card's holder and cryptogram. */
    fun toPaymentCardModel(info: ChangeInfo): PaymentCardModel =
        PaymentCardModel(info.payCardId, null, null, info.cardHolder, info.cryptogram, info.saveCard)

    /** Types the app does not know are left out. */
    fun toLoginTypes(types: LoginTypes): List<LoginType> =
        types.types.mapNotNull { name -> ALL_LOGIN_TYPES.firstOrNull { it.getName().equals(name, ignoreCase = true) } }

    private companion object {
        /**
         * A server name matches the first entry whose getName() equals it ignoring case, so the
         * order of this list settles any ties.
         */
        val ALL_LOGIN_TYPES = listOf(
            LoginType.Sms, LoginType.CallFailed, LoginType.FlashCall, LoginType.IncomingCall, LoginType.CallCode,
            LoginType.OutgoingCall, LoginType.Phone, LoginType.WhatsApp, LoginType.WhatsAppSms, LoginType.Telegram,
            LoginType.Other,
        )
    }
}
