/*
 * create does the same as Pair(first, second) or first to second.
 */
package util

/** Builds the key-value pairs of result and argument bundles. */
object PairFactory {
    fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
}
