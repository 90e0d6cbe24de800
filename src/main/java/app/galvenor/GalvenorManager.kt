/*
 * Wraps the Galvenor SDK's start-up, push-token and notification-click calls behind one enabled
 * check. initSdk builds the configuration and registers push services, and initialize reports the
 * app start. The token and click methods forward to the SDK with the matching push provider.
 */
package app.galvenor

import android.app.Application
import android.content.Context
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import mindboxsdk.GalvenorSdk

/**
 * Every entry point checks isEnabled first so calls become no-ops when Galvenor is not configured.
 */
object GalvenorManager {
    fun initialize(context: Context) {
        if (isEnabled().not()) {
            return
        }

        GalvenorSdk.onAppStarted(context)
    }

    /**
     * Returns true only when neither the domain nor the endpoint string is blank. The same two
     * literals are passed to the configuration builder in initSdk.
     */
    fun isEnabled(): Boolean {
        val domain = "api.s.galvenor.ru"
        val endpoint = "GALVENOR_ENDPOINT_ID"
        return domain.isBlank().not() && endpoint.isBlank().not()
    }

    fun trackNotificationClick(context: Context, notificationId: Int) {
        if (isEnabled().not()) {
            return
        }

        // The SDK takes the id as text, so 15 is sent as "15".
        GalvenorSdk.onPushClicked(context, notificationId.toString())
    }

    fun initSdk(context: Application) {
        if (isEnabled().not()) {
            return
        }

        val sdkConfiguration = GalvenorConfiguration
            .Builder(
                context,
                "api.s.galvenor.ru",
                "GALVENOR_ENDPOINT_ID",
            )
            .subscribeCustomerIfCreated(true)
            .shouldCreateCustomer(true)
            .build()

        // Push services are set up before init, and both calls receive the same Firebase-only
        // provider list.
        GalvenorSdk.initPushServices(context, listOf(GalvenorFirebase))
        GalvenorSdk.init(context, sdkConfiguration, listOf(GalvenorFirebase))
    }

    fun setFirebaseToken(context: Context, token: String) {
        if (isEnabled().not()) {
            return
        }

        GalvenorSdk.updatePushToken(
            context,
            token,
            GalvenorFirebase,
        )
    }

    fun setHuaweiToken(context: Context, token: String) {
        if (isEnabled().not()) {
            return
        }

        GalvenorSdk.updatePushToken(
            context,
            token,
            GalvenorHuawei,
        )
    }

}
