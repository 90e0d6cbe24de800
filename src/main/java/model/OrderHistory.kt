/*
 * One page of orders, with the page number, the page size and the total count.
 */
package model

data class OrderHistory(val orders: List<Order>, val totalCount: Int, val page: Int, val size: Int)
