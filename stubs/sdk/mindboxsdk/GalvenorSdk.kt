// Stand-in for the Galvenor push/analytics SDK (not served by any registry): keeps what it is given in memory and sends nothing.
package mindboxsdk

import android.content.Context
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID

object GalvenorSdk {
    private val deviceUuid: String by lazy { UUID.randomUUID().toString() }

    var configuration: GalvenorConfiguration? = null
        private set

    val pushServices = mutableListOf<GalvenorPushService>()

    /** The last push token given for each provider. */
    val pushTokens = mutableMapOf<GalvenorPushService, String>()

    /** The operations asked for, by name, with their bodies, in order. */
    val operations = mutableListOf<Pair<String, Any>>()

    val clickedPushes = mutableListOf<String>()

    var appStarts = 0
        private set

    @JvmStatic
    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<GalvenorPushService>) {
        this.configuration = configuration
        initPushServices(context, pushServices)
    }

    @JvmStatic
    fun initPushServices(context: Context, pushServices: List<GalvenorPushService>) {
        pushServices.filterNot { it in this.pushServices }.forEach { this.pushServices.add(it) }
    }

    @JvmStatic
    fun onAppStarted(context: Context) {
        appStarts++
    }

    @JvmStatic
    fun updatePushToken(context: Context, token: String, pushService: GalvenorPushService) {
        pushTokens[pushService] = token
    }

    @JvmStatic
    fun onPushClicked(context: Context, uniqueKey: String) {
        clickedPushes.add(uniqueKey)
    }

    @JvmStatic
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: Any) {
        operations.add(operationSystemName to operationBody)
    }

    /** Answers at once with this process's device UUID, made up on first use. */
    @JvmStatic
    fun subscribeDeviceUuid(subscription: (String) -> Unit) {
        subscription(deviceUuid)
    }
}
