package model

import java.util.Date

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
    val cards: List<UserCard> = emptyList()
) {
    /** Whether the session's token was confirmed since start. */
    var tokenRefreshed: Boolean = false

    /** A bank card saved for payments. */
    data class UserCard(val id: Int, val name: String?, val type: Type = Type.UNKNOWN) {
        enum class Type { VISA, MASTERCARD, MIR, UNKNOWN }
    }
}
