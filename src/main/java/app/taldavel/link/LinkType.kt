/*
 * Four link forms, each mapped by TaldaVelLauncher to a scheme, an authority and a path.
 */
package app.taldavel.link

enum class LinkType {
    DEEPLINK,
    UNIVERSAL_LINK,
    UNIVERSAL_ROOT_LINK,
    ANDROID_APP_LINK,
}
