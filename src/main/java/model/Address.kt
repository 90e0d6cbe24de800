/*
 * Holds a delivery address with its coordinates, and derives a short label and an equality check
 * from it.
 */
package model

/**
 * isSame relies on data class equality, so a change to any field, coordinates included, makes two
 * addresses differ. shortName example: with a null title, street Lenina and house 5 give "Lenina,
 * 5", and a null house gives just the street.
 */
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
    val longitude: Double,
    /** The city's name, where the server gives it. */
    val city: String? = null
) : java.io.Serializable {
    /** The address in a few words, as a chip shows it. */
    val shortName: String
        get() = title ?: listOfNotNull(street, house).joinToString(", ")

    /** Same place and details: the edit dialog sends nothing for an unchanged address. */
    fun isSame(other: Address?): Boolean = this == other

    /** The delivery details sent with an order. */
    data class OrderParams(val address: Address?, val comment: String?, val email: String?)
}
