/*
 * Builds the Google Pay payment data request JSON (API version 2.0, card payments on Mastercard
 * and Visa with PAN_ONLY and CRYPTOGRAM_3DS auth) and reads the payment token from a response. The
 * private helpers each create fresh JSON objects, which paymentDataRequest nests into the base
 * request.
 */
package utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayRequests {
    private fun baseRequest(): JSONObject {
        return JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
    }

    private fun allowedCardNetworks(): JSONArray {
        return JSONArray()
            .put("MASTERCARD")
            .put("VISA")
    }

    private fun allowedAuthMethods(): JSONArray {
        return JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")
    }

    private fun cardPaymentMethod(): JSONObject {
        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject()
                .put("allowedAuthMethods", allowedAuthMethods())
                .put("allowedCardNetworks", allowedCardNetworks()))
        }
    }

    /**
     * Returns null instead of throwing when assembling the JSON raises JSONException.
     */
    fun paymentDataRequest(): JSONObject? {
        return try {
            baseRequest().apply {
                val array = JSONArray()
                array.put(cardPaymentMethod())
                put("allowedPaymentMethods", array)
            }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Follows paymentMethodData, then tokenizationData, then token; malformed JSON or any missing
     * key yields an empty string rather than an exception.
     */
    fun extractToken(jsonResponce: String): String {
        return try {
            JSONObject(jsonResponce)
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
                .getString("token")
        } catch (e: JSONException) {
            ""
        }
    }
}
