/*
 * Yields a String on demand; a lambda can implement this fun interface.
 */
package app.settings

fun interface UrlProvider {
    fun getUrl(): String
}
