package account

data class AuthSessionResponse(val socketCode: String?)
