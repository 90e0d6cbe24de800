/*
 * A price and a time in minutes; either may be missing.
 */
package model

data class PriceTime(val price: Double?, val minutes: Int?)
