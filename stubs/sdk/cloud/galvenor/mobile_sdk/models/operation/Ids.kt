// Stand-in for the Galvenor push/analytics SDK (not served by any registry): the ids of a product or category in an operation.
package cloud.galvenor.mobile_sdk.models.operation

data class Ids(val ids: Map<String, String?>) {
    constructor(ids: Array<out Pair<String, String?>>) : this(ids.toMap())
}
