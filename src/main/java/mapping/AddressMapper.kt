/*
 * Maps addresses both ways between the app and the API, and wraps delivery info for requests.
 */
package mapping

import app.data.request.DeliveryInfoRequest
import model.Address

/** Addresses between the app and the API. */
class AddressMapper {

    fun mapAddress(address: Address?): dto.Address? = address?.let(::toDto)

    /**
     * The DTO's last field is always sent as null.
     */
    fun toDto(address: Address): dto.Address = dto.Address(
        address.id, address.cityId, address.title, address.street, address.house, address.flat, address.entrance,
        address.floor, address.intercom, address.comment, address.isPrivateHouse, address.latitude, address.longitude, null
    )

    /**
     * A missing private-house flag becomes false and missing coordinates become 0.0.
     */
    fun toAddress(dto: dto.Address): Address = Address(
        dto.id, dto.cityId, dto.title, dto.street, dto.house, dto.flat, dto.entrance, dto.floor, dto.intercom,
        dto.comment, dto.isPrivateHouse ?: false, dto.latitude ?: 0.0, dto.longitude ?: 0.0, dto.city
    )

    fun toAddresses(dtos: List<dto.Address>): List<Address> = dtos.map(::toAddress)

    /**
     * A null address stays null in the request.
     */
    fun mapDeliveryInfo(info: Address.OrderParams): DeliveryInfoRequest =
        DeliveryInfoRequest(mapAddress(info.address), info.comment, info.email)
}
