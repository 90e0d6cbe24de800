package push

import messaging.PushProvider

data class PushToken(val token: String?, val notificationsEnabled: Boolean, val provider: PushProvider)
