/*
 * Orders paired with a totalCount that is kept apart from the list's own size.
 */
package orders

data class OrderList(val orders: List<Order>, val totalCount: Int)
