package push

import messaging.PushProvider

data class PushToken(val token: String?, val enabled: Boolean, val provider: PushProvider)
