/*
 * Converts failed HTTP calls into app exceptions by reading the error body as JSON; any other
 * throwable passes through unchanged.
 */
package errors

import api.ApiException
import com.google.gson.Gson
import com.google.gson.JsonObject
import dto.CartDto
import exception.CartException
import retrofit2.HttpException

/** Turns the server's error answers into the app's error types. */
/** An error answer carrying a cart or a stop list is a [CartException]; any other an [ApiException]. */
object ThrowableMapper {

    private val gson = Gson()

    fun map(th: Throwable): Throwable = when (th) {
        is HttpException -> fromBody(th.code(), th.response()?.errorBody()?.string(), th.message())
        else -> th
    }

    private fun fromBody(code: Int, body: String?, fallback: String?): Throwable {
        // An empty, missing or non-JSON body leaves json null, so the result is an ApiException
        // with the HTTP exception's own message.
        val json = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull()
        // The body's message is used only when it is a JSON primitive.
        val message = json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: fallback
        val cart = json?.get("cart")?.let { gson.fromJson(it, CartDto::class.java) }
        val stopList = json?.get("stopList")?.let { gson.fromJson(it, Array<CartDto.Item>::class.java).toList() }
        // Example: {"message":"Closed","stopList":[...]} gives a CartException with that message,
        // a null cart and the parsed list.
        return if (cart != null || stopList != null) CartException(message, cart, stopList) else ApiException(message, code)
    }
}
