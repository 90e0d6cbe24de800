/*
 * Says which card form field failed validation and holds the string resources for its two
 * messages: one for an empty field and one for bad input. isEmptyError picks which of the two is
 * shown.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import androidx.annotation.StringRes
import ru.obterel.android.R

sealed interface CardState {
    data class CardNumber(
        @StringRes val emptyFieldError: Int = R.string.card_empty_card_number_error,
        @StringRes val inputFieldError: Int = R.string.card_credit_card_number_error,
        val isEmptyError: Boolean
    ) : CardState

    /**
     * Holder and CVV are only checked for being empty. Their isEmptyError defaults to true, and
     * the fragment reads only their emptyFieldError.
     */
    data class CardHolder(
        @StringRes val emptyFieldError: Int = R.string.card_empty_card_holder_error,
        @StringRes val inputFieldError: Int = 0,
        val isEmptyError: Boolean = true
    ) : CardState

    data class CardExpDate(
        @StringRes val emptyFieldError: Int = R.string.card_empty_error,
        @StringRes val inputFieldError: Int = R.string.card_expired_card_error,
        val isEmptyError: Boolean
    ) : CardState

    data class CardCVV(
        @StringRes val emptyFieldError: Int = R.string.card_empty_error,
        @StringRes val inputFieldError: Int = 0,
        val isEmptyError: Boolean = true
    ) : CardState
}
