/*
 * Login result: a nullable token and user.
 */
package dto

data class LoginResponse(val token: String?, val user: User?)
