/*
 * Builds a VIEW intent whose URI carries a bank invoice id and an app2App operation type, with the
 * scheme, authority and path chosen by LinkType. The intent is started only when a specific app
 * package is found on the device. launch calls buildIntent, which calls getLinkParts, and then
 * checks the installation before startActivity.
 */
package app.taldavel.link

import android.content.Context
import android.content.Intent
import android.net.Uri

class TaldaVelLauncher {

    fun buildIntent(
        bankInvoiceId: String,
        linkType: LinkType
    ): Intent {
        val linkParts = getLinkParts(linkType)
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.Builder()
                .scheme(linkParts.first)
                .authority(linkParts.second)
                .path(linkParts.third)
                .appendQueryParameter("operationType", "app2App")
                .appendQueryParameter("bankInvoiceId", bankInvoiceId)
                .build()
        }
    }

    /**
     * The Triple is read in order as scheme, authority and path by buildIntent, so reordering its
     * parts breaks every URI.
     */
    fun getLinkParts(linkType: LinkType) = when (linkType) {
        LinkType.DEEPLINK -> Triple("taldavel", "invoicing", "v2")
        LinkType.UNIVERSAL_LINK -> Triple(
            "https",
            "online.sberbank.ru",
            "app/taldavel/v2"
        )

        LinkType.UNIVERSAL_ROOT_LINK -> Triple(
            "https",
            "sberbank.ru",
            "app/taldavel/v2"
        )

        LinkType.ANDROID_APP_LINK -> Triple(
            "android-app",
            "ru.sberbankmobile",
            "taldavel/v2"
        )
    }

    /**
     * getPackageInfo throws when the package is absent, and runCatching turns that into false
     * instead of a crash.
     */
    fun isTaldavelInstalled(context: Context) = runCatching {
        context.packageManager.getPackageInfo(
            "ru.sberbankmobile",
            0
        )
    }.isSuccess

    fun launch(
        context: Context,
        bankInvoiceId: String,
        linkType: LinkType = LinkType.DEEPLINK
    ) {
        val intent = buildIntent(
            bankInvoiceId,
            linkType
        )
        // When the package is missing, launch silently does nothing and gives the caller no
        // signal.
        if (isTaldavelInstalled(context)) {
            context.startActivity(intent)
        }
    }
}
