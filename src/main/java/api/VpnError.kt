/*
 * Recognises the server's refusal of VPN traffic by its error code.
 */
package api

/** The server refuses requests coming through a VPN with this code. */
private const val VPN_ERROR_CODE = 451

fun ApiException.isVpnError() = code == VPN_ERROR_CODE
