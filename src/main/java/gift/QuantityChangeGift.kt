/*
 * Sealed counter events, each carrying the tapped gift's id.
 */
package gift

/** A tap on a gift's counter. */
sealed class QuantityChangeGift(val id: Int) {
    class Increase(id: Int) : QuantityChangeGift(id)
    class Decrease(id: Int) : QuantityChangeGift(id)
}
