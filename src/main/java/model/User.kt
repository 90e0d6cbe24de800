package model

data class User(
    val id: Int?,
    val name: String?,
    val phone: String?,
    val email: String?,
    val sex: Int?,
    val birthDate: String?,
    val bonus: Int?,
    val token: String?
)
