/*
 * Holds one promo's gift choices; gifts is kept by reference, so later changes to that list show
 * here.
 */
package cart

/** The gifts chosen for one promo event. */
data class SelectGiftsParams(val promoId: Int, val gifts: MutableList<Gift>) {
    data class Gift(val id: Int, val count: Int)
}
