// Stand-in for the Galvenor push/analytics SDK (not served by any registry): its Huawei push provider, a name only.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorHuawei : GalvenorPushService {
    override val tag = "HMS"
}
