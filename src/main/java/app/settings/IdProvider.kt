/*
 * Supplies a String on each call; a lambda can implement it.
 */
package app.settings

fun interface IdProvider {
    fun getId(): String
}
