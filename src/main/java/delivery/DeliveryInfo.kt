package delivery

import ru.obterel.android.feature.paid_delivery.DeliveryLevel
import java.io.Serializable

/** The delivery terms of an address: minutes to deliver, its price, and the price scale by cart sum where the server gives one. */
data class DeliveryInfo(
    val deliveryTime: Int?,
    val deliveryPrice: Double?,
    val detailedPrices: List<DeliveryLevel>?,
) : Serializable
