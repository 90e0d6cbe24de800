/*
 * The result of a phone check: whether the number is registered, the code length and the retry
 * delay.
 */
package model

data class PhoneCheckResult(val isRegistered: Boolean, val codeLength: Int?, val retryDelay: Int?)
