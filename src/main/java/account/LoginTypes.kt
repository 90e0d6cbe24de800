/*
 * Wraps the available login types as a plain list of strings.
 */
package account

data class LoginTypes(val types: List<String>)
