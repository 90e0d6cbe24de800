/*
 * Lists the cart-flow screens and dialogs that can be injected, with one inject overload per
 * concrete type. They cover the delivery, details, payment, address, card, promo and SBP steps.
 */
package app.di

import promo.dialog.PromoEventDialog
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog

/**
 * Cart flow targets: the delivery, details and payment screens, and their dialogs.
 */
interface CartComponent {
    /**
     * Each inject call binds at compile time to the overload matching the argument's declared
     * type, so every new cart screen needs its own overload here.
     */
    fun inject(fragment: CartDeliveryFragment)
    fun inject(fragment: CartDetailsFragment)


    fun inject(fragment: CartPaymentFragment)

    fun inject(dialog: PartialPaymentDialog)
    fun inject(dialog: DeliveryClosestSelfDialog)

    fun inject(dialog: PromoConfirmationDialog)

    fun inject(dialog: CartAdditionalDialog)

    fun inject(dialog: CartChangeRedesignDialog)

    /**
     * PromoEventDialog comes from the promo.dialog package, outside the cart feature packages.
     */
    fun inject(dialog: PromoEventDialog)


    fun inject(dialog: SelectDateTimeNewDialog)

    /**
     * SelectAddressOnMapFragment, SelectCityDialog, SelectDeliverySearchDialog and
     * ChangeIngredientsDialog are also declared in MainComponent and SelectDeliveryComponent, so
     * these screens can be injected from any of the three graphs.
     */
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(fragment: ChooseCardFragment)

    fun inject(dialog: CartDetailsSelectAddressDialog)
    /**
     * IsAdultDialog, CartItemDialog and CartDetailsSelectAddressDialog are also declared in
     * MainComponent.
     */
    fun inject(dialog: IsAdultDialog)

    fun inject(dialog: SelectCityDialog)

    fun inject(dialog: SbpPaymentDialog)

    fun inject(dialog: ChangeIngredientsDialog)
    fun inject(dialog: SelectDeliverySearchDialog)
    fun inject(dialog: CartItemDialog)

    /**
     * This target is a fragment, though it lives under the delivery dialog package.
     */
    fun inject(fragment: BonusesAndPromocodesFragment)
}
