/*
 * Phone check result: a registration flag, optional code length and retry delay.
 */
package dto

data class PhoneCheckResponse(val isRegistered: Boolean, val codeLength: Int?, val retryDelay: Int?)
