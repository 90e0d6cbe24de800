/*
 * Sealed row model of the checkout address picker. Address holds the parts of a delivery address,
 * all nullable. Department holds a restaurant with its work status.
 */
package cartmodel

/** A row of the address picker of the checkout: a saved delivery address or a restaurant for pickup. */
sealed class CartDetailsAddresses {

    /**
     * Each row carries its own flag; nothing here makes the selection unique.
     */
    abstract val isSelected: Boolean

    data class Address(
        val id: Int?,
        val street: String?,
        val house: String?,
        val entrance: String?,
        val floor: String?,
        val flat: String?,
        val intercom: String?,
        val doorCode: String?,
        val comment: String?,
        val isPrivateHouse: Boolean,
        override val isSelected: Boolean,
    ) : CartDetailsAddresses()

    data class Department(
        val id: Int,
        val name: String?,
        val workStatus: WorkStatus,
        val discount: Float?,
        /** Kilometres from the user, when known. */
        val distance: Float?,
        override val isSelected: Boolean,
    ) : CartDetailsAddresses() {

        /**
         * A department's hours: NotSet, AllDay, or a Schedule with open and close times.
         */
        sealed class WorkStatus {
            /** Closed today. */
            data object NotSet : WorkStatus()

            data object AllDay : WorkStatus()

            data class Schedule(val workTime: WorkTime) : WorkStatus()
        }

        /**
         * Open and close times stay strings and may be null; they are not parsed here.
         */
        data class WorkTime(val openTime: String?, val closeTime: String?)
    }
}
