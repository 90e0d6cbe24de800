// Stand-in for the Galvenor push/analytics SDK (not served by any registry): its Firebase push provider, a name only.
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorFirebase : GalvenorPushService {
    override val tag = "FCM"
}
