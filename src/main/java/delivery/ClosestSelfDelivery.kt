package delivery

import java.util.Date

/** The nearest pickup slot the cart offers: at which department and when. */
data class ClosestSelfDelivery(val id: Int, val departmentId: Int?, val date: Date)
