/*
 * Sign-in methods; value lowercases the name, e.g. whatsapp_sms.
 */
package analytics.events

/** How the user signed in; [value] is the name sent. */
enum class AuthorizationType {
    PHONE, SMS, TELEGRAM, WHATSAPP, WHATSAPP_SMS;

    val value: String get() = name.lowercase()
}
