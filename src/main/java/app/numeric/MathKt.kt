package app.numeric

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sign

fun Int.sign() = sign

fun Long.sign() = sign

/**
 * NaN throws, and values beyond the Int range clamp to
 * Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun Double.roundInt(): Int {
  require(!isNaN()) { "Cannot round NaN value." }
  return when {
    this > Int.MAX_VALUE -> Int.MAX_VALUE
    this < Int.MIN_VALUE -> Int.MIN_VALUE
    else -> roundToInt()
  }
}

/**
 * Unlike the Double version, there's no clamp here; roundToInt itself saturates out-of-range
 * values.
 */
fun Float.roundInt(): Int {
  require(!isNaN()) { "Cannot round NaN value." }
  return roundToInt()
}

fun Double.roundLong(): Long {
  require(!isNaN()) { "Cannot round NaN value." }
  return roundToLong()
}

fun Float.roundLong() = toDouble().roundLong()
