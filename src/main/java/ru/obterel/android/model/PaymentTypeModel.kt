package ru.obterel.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.PaymentType

/** A payment type as the checkout shows it: its kind code, texts, the chosen card and the extra flag. */
@Parcelize
data class PaymentTypeModel(
    val type: String?,
    val name: String?,
    val description: String?,
    val id: Int?,
    val imageUrl: String?,
    val isSelected: Boolean = false,
    val card: PaymentCardModel? = null,
    val additionally: PaymentType? = null,
    val extra: String? = null,
    val title: String? = null,
    val isUserSelectError: Boolean = false,
    val errorMessage: String? = null,
    /** Paid in the TaldaVel bank app or with Google Pay, when the server offers the type so. */
    val isTaldaVel: Boolean = false,
    val isGooglePay: Boolean = false,
) : Parcelable {
    /** Only cash goes without a receipt by e-mail. */
    val isEmailRequired: Boolean get() = type != model.PaymentType.Kind.CASH.code
}
