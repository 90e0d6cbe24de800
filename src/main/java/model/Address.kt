package model

data class Address(
    val id: Int?,
    val cityId: Int?,
    val title: String?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val entrance: String?,
    val floor: String?,
    val intercom: String?,
    val comment: String?,
    val isPrivateHouse: Boolean,
    val latitude: Double,
    val longitude: Double
) {
    /** The delivery details sent with an order. */
    data class OrderParams(val address: Address?, val comment: String?, val email: String?)
}
