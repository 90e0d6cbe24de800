/*
 * Pairs a String getter with a setter; with two abstract methods, lambdas cannot implement it.
 */
package app.settings

interface TokenStore {
    fun getToken(): String

    fun saveToken(token: String)
}
