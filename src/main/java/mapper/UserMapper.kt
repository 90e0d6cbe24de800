package mapper

import account.LoginTypes
import auth.LoginType
import dto.PhoneCheckResponse
import model.PhoneCheckResult
import model.User

class UserMapper {

    fun toUser(dto: dto.User?, token: String?): User = User(
        dto?.id, dto?.name, dto?.phone, dto?.email, dto?.sex, dto?.birthDate?.let { java.util.Date(it.time) }, dto?.bonus, dto?.promoAgreed, token
    )

    fun toPhoneCheckResult(response: PhoneCheckResponse): PhoneCheckResult =
        PhoneCheckResult(response.isRegistered, response.codeLength, response.retryDelay)

    /** Types the app does not know are left out. */
    fun toLoginTypes(types: LoginTypes): List<LoginType> =
        types.types.mapNotNull { name -> LoginType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
}
