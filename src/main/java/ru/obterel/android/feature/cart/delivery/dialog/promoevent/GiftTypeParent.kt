/*
 * A callback that GiftTypeFragment's host implements, to learn that the gift type has changed.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

/** The screen that hosts GiftTypeFragment and hears when the gifts are sent. */
interface GiftTypeParent {
    fun onGiftTypeChanged()
}
