/*
 * A delivery estimate as minutes and display text; either may be missing.
 */
package model

data class DeliveryTime(val minutes: Int?, val text: String?)
