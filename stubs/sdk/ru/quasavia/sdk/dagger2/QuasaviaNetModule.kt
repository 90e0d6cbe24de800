// Stand-in for the Quasavia payment SDK (not served by any registry): the network module its factory asks.
package ru.quasavia.sdk.dagger2

import ru.quasavia.sdk.api.UserAgentInterceptor

class QuasaviaNetModule {
    fun providesUserAgentInterceptor(): UserAgentInterceptor = UserAgentInterceptor("QuasaviaSDK-Android")
}
