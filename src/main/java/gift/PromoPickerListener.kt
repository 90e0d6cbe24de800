/*
 * Callback contract for screens that send the user's gift choice.
 */
package gift

/** A screen where the user picks a promo's gifts; apply sends the choice. */
interface PromoPickerListener {
    fun apply()
}
