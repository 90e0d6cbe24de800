/*
 * Gives a push provider's enum name in lower case.
 */
package mapper

import messaging.PushProvider

class PushTokenMapper {
    fun mapProvider(provider: PushProvider): String = provider.name.lowercase()
}
