package editmodel

/** The fields of an address as the edit dialog shows and changes them. */
data class AddressModel(
    var house: String?,
    var flat: String?,
    var entrance: String?,
    var floor: String?,
    val city: String?,
    var street: String?,
    var isPrivateHouse: Boolean,
)
