/*
 * Sealed set of login-code channels, each a serializable singleton holding a fixed name string.
 * The sealed hierarchy lets kotlinx.serialization write which subclass was sent, so a receiving
 * screen gets back the same object.
 */
package auth

import kotlinx.serialization.Serializable

/** A way to receive the login code; passed between the login screens as JSON. */
@Serializable
sealed class LoginType(private val name: String) {
    /**
     * Returns the string passed to the constructor, e.g. "whatsapp_sms" for WhatsAppSms.
     */
    fun getName(): String = name

    @Serializable data object Sms : LoginType("sms")
    @Serializable data object CallFailed : LoginType("call_failed")
    @Serializable data object FlashCall : LoginType("flash_call")
    @Serializable data object IncomingCall : LoginType("incoming_call")
    @Serializable data object CallCode : LoginType("call_code")
    @Serializable data object OutgoingCall : LoginType("outgoing_call")
    @Serializable data object Phone : LoginType("phone")
    @Serializable data object WhatsApp : LoginType("whatsapp")
    @Serializable data object WhatsAppSms : LoginType("whatsapp_sms")
    @Serializable data object Telegram : LoginType("telegram")
    @Serializable data object Other : LoginType("other")
}
