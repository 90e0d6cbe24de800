// Stand-in for the Galvenor push/analytics SDK (not served by any registry): a push provider it is given.
package cloud.galvenor.mobile_sdk.pushes

interface GalvenorPushService {
    val tag: String
}
