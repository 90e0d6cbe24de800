/*
 * Returns a String on each call; lambdas can implement this fun interface.
 */
package app.settings

fun interface NameProvider {
    fun getName(): String
}
