// Stand-in for the Galvenor push/analytics SDK (not served by any registry): its configuration, kept as given.
package cloud.galvenor.mobile_sdk

import android.content.Context

class GalvenorConfiguration private constructor(
    val domain: String,
    val endpointId: String,
    val shouldCreateCustomer: Boolean,
    val subscribeCustomerIfCreated: Boolean,
) {
    class Builder(context: Context, private val domain: String, private val endpointId: String) {
        private var createCustomer = true
        private var subscribeIfCreated = false

        fun shouldCreateCustomer(shouldCreateCustomer: Boolean): Builder = apply { createCustomer = shouldCreateCustomer }

        fun subscribeCustomerIfCreated(subscribe: Boolean): Builder = apply { subscribeIfCreated = subscribe }

        fun build(): GalvenorConfiguration = GalvenorConfiguration(domain, endpointId, createCustomer, subscribeIfCreated)
    }
}
