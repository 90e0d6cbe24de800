// Stand-in for the Yandex MapKit SDK (not served by any registry): plain views, no rendering.
package com.yandex.mapkit

import android.content.Context

object MapKitFactory {
    private var apiKey: String? = null
    private val mapKit = MapKit()

    @JvmStatic
    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun initialize(context: Context) {
        // Nothing to load: the stand-in has no renderer.
    }

    @JvmStatic
    fun getInstance(): MapKit = mapKit
}
