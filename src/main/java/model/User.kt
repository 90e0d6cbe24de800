/*
 * Holds the signed-in user's profile, saved bank cards, bonus card and referral invitation; only
 * ReferralSystem is Parcelable. Card stores the level, the points and the next threshold as
 * Floats.
 */
package model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.obterel.android.feature.bonus.details.CodeSettings

/**
 * tokenRefreshed is declared in the body, so equals, hashCode and copy ignore it, and a copy
 * starts with false again.
 */
data class User(
    val id: Int?,
    val name: String?,
    val phone: String?,
    val email: String?,
    val gender: Int?,
    val birthDate: Date?,
    val bonus: Int?,
    val subscribed: Boolean?,
    val token: String?,
    val cards: List<UserCard> = emptyList(),
    val card: Card? = null,
    val referral: ReferralSystem? = null
) {
    /** Whether the session's token was confirmed since start. */
    var tokenRefreshed: Boolean = false

    /** A bank card saved for payments. */
    data class UserCard(val id: Int, val name: String?, val type: Type = Type.UNKNOWN) {
        /**
         * UNKNOWN is the default when no type is given.
         */
        enum class Type { VISA, MASTERCARD, MIR, UNKNOWN }
    }

    /** The user's invitation to the referral program: the code to share and the link to it. */
    @Parcelize
    data class ReferralSystem(val code: String, val link: String?, val description: String?) : Parcelable

    /** The bonus card: its level, the points on it, the points the next level needs, its code. */
    data class Card(
        val cardNumber: String?,
        val ownerName: String?,
        val level: Float,
        val sum: Float,
        val nextSum: Float,
        val codeUrl: String?,
        val codeType: CodeSettings.CodeType
    )
}
