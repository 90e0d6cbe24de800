/*
 * Converts a payment type into its screen model. The additional payment data is read from the app
 * cache on every call, so each model reflects what the cache holds at that moment. Each model also
 * starts without a user selection error.
 */
package app.mapper

import model.PaymentType
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.PaymentTypeModel

class PaymentTypeMapper(
    val appCache: AppCache,
) {
    fun toPaymentType(type: PaymentType) =
        PaymentTypeModel(
            id = type.id,
            name = type.title,
            title = type.subtitle,
            description = type.description,
            imageUrl = type.iconUrl,
            isUserSelectError = false,
            errorMessage = null,
            additionally = appCache.getPaymentTypeAdditionally(),
            type = type.kind.code,
        )
}
