package domain

/** A group of extras delivered with the order (cutlery, sauces...), with the slots chosen in it. */
data class DeliveryGroup(
    val id: String,
    val slots: List<DeliverySlot>,
    val name: String,
    val price: Float,
    val limitText: String
) {
    /** What the chosen extras of the group cost. */
    val sum: Double get() = slots.sumOf { it.price.toDouble() * it.count }
}
