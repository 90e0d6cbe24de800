/*
 * Supplies one Boolean on demand; a lambda can implement it.
 */
package app.settings

fun interface FlagProvider {
    fun isEnabled(): Boolean
}
