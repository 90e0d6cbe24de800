package ru.obterel.android.model

import java.util.Date

/** The editable copy of the user's profile that the profile screen changes field by field. */
data class UserModel(
    val phone: String?,
    var name: String?,
    var email: String?,
    var sex: Int?,
    var birthday: Date?,
    var smsEnabled: Boolean,
    var pushEnabled: Boolean,
    var newsletterEnabled: Boolean,
)
