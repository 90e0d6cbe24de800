/*
 * Holds the card choice of the card form; nothing checks how the fields fit together.
 */
package cards

/** The card chosen on the card form: a new card's holder and cryptogram, or a saved card's id. */
data class ChangeInfo(val cardHolder: String?, val cryptogram: String?, val saveCard: Boolean, val payCardId: Int? = null) {
    /**
     * For a saved card: cardHolder and cryptogram are null and saveCard is false.
     */
    constructor(payCardId: Int) : this(null, null, false, payCardId)
}
