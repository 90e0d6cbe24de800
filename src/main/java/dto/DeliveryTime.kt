/*
 * A delivery estimate as nullable minutes and display text.
 */
package dto

data class DeliveryTime(val minutes: Int?, val text: String?)
