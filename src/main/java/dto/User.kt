package dto

import java.util.Date

data class User(val id: Int?, val name: String?, val phone: String?, val email: String?, val sex: Int?, val birthDate: Date?, val bonus: Int?, val promoAgreed: Boolean?)
