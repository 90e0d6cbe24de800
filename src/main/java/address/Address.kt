/*
 * Models the place chosen on the map as a sealed hierarchy: a pickup restaurant, or a user address
 * that was either resolved from the map or saved earlier. Every case has a title and a subtitle.
 * Only user addresses carry the address model and optional delivery info.
 */
package address

import delivery.DeliveryInfo
import location.UserLocation
import java.io.Serializable

/** The place the map screen shows as chosen: a restaurant, or a delivery address of the user. */
sealed class Address : Serializable {
    /**
     * Serializing any case fails at run time unless the type of each of its properties is
     * serializable too.
     */
    abstract val title: String
    abstract val subtitle: String

    /** A restaurant to pick the order up from. */
    data class Department(
        val id: Int,
        override val title: String,
        override val subtitle: String,
        val location: UserLocation,
    ) : Address()

    /**
     * Both user kinds expose model and deliveryInfo, so code can read them without telling Courier
     * from Saved; deliveryInfo may be null.
     */
    sealed class User : Address() {
        abstract val model: model.Address
        abstract val deliveryInfo: DeliveryInfo?

        /** The point under the map's centre, as the server resolved it. */
        data class Courier(
            override val model: model.Address,
            override val title: String,
            override val subtitle: String,
            override val deliveryInfo: DeliveryInfo?,
        ) : User()

        /** One of the user's saved addresses. */
        data class Saved(
            val id: Int,
            override val model: model.Address,
            override val title: String,
            override val subtitle: String,
            override val deliveryInfo: DeliveryInfo?,
        ) : User()
    }
}
