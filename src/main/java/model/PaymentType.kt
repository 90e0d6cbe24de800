/*
 * A payment method offered for an order, with its kind and whether it is available.
 */
package model

data class PaymentType(
    val id: Int, val kind: Kind, val title: String?, val isAvailable: Boolean,
    val subtitle: String? = null, val description: String? = null, val iconUrl: String? = null, val extra: String? = null
) {
    /**
     * code is the server string that OrderMapper matches. isOnline is true only for ONLINE, SBP,
     * SAVED_CARD and SAVED_SBP; CASH, CARD and UNDEFINED give false.
     */
    enum class Kind(val code: String) { CASH("cash"), CARD("card"), ONLINE("online"), SBP("sbp"), SAVED_CARD("saved_card"), SAVED_SBP("saved_sbp"), UNDEFINED("undefined");

        companion object {
            /** Paid through the app rather than to the courier or at the counter. */
            fun isOnline(kind: Kind): Boolean = kind == ONLINE || kind == SBP || kind == SAVED_CARD || kind == SAVED_SBP
        }
    }
}
