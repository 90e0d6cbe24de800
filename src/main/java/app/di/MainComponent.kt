/*
 * Lists the injection targets of the main part of the app, with one overload per concrete type.
 * These include catalog home and its dialogs, current, finished and rated orders, bonuses,
 * profile, saved cards and addresses, referral, courier position and MainActivity.
 */
package app.di

import bonus.screen.BonusDetailsFragment2
import ru.obterel.android.MainActivity
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.dialog.BranoNexInfoDialog
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.referral.ReferralSystemFlowFragment
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.MainTabsFragment
import search.SearchDishDialog

interface MainComponent {
    /**
     * The overload is chosen at compile time from the argument's declared type.
     */
    fun inject(fragment: HomeFragment)
    fun inject(fragment: OrdersHistoryFragment)
    fun inject(fragment: OrderFragmentRemake)
    fun inject(fragment: FinishedOrderFragment)
    fun inject(fragment: TipsReceiptFragment)
    fun inject(fragment: RegistrationBonusFragment)
    fun inject(fragment: SavedCardsFragment)
    fun inject(fragment: SavedAddressesRedesignFragment)
    fun inject(fragment: ReferralSystemFlowFragment)
    fun inject(fragment: EditProfileFlowFragment)
    fun inject(fragment: CourierPositionFragment)
    /**
     * BonusDetailsFragment and BonusDetailsFragment2 come from different packages and are separate
     * types, each with its own overload.
     */
    fun inject(fragment: BonusDetailsFragment)
    fun inject(fragment: BonusDetailsFragment2)
    /**
     * This is also declared in CartComponent and SelectDeliveryComponent, as are
     * SelectDeliverySearchDialog, ChangeIngredientsDialog and SelectCityDialog below.
     */
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(fragment: RatingOrderRedesignFragment)

    /**
     * MainActivity is also an injection target of LaunchComponent.
     */
    fun inject(activity: MainActivity)


    fun inject(dialog: EditAddressesDialog)

    fun inject(dialog: SelectDeliverySearchDialog)
    fun inject(dialog: ChangeIngredientsDialog)
    /**
     * CartDetailsSelectAddressDialog, CartItemDialog and IsAdultDialog are shared with
     * CartComponent.
     */
    fun inject(dialog: CartDetailsSelectAddressDialog)

    /**
     * AgreementDialog is shared with LoginComponent.
     */
    fun inject(dialog: AgreementDialog)
    fun inject(dialog: CartItemDialog)

    fun inject(dialog: SelectCityDialog)

    fun inject(dialog: CancelOrderDialog)
    /**
     * BranoNexInfoDialog comes from the bonus details dialog package.
     */
    fun inject(dialog: BranoNexInfoDialog)

    fun inject(dialog: IsAdultDialog)

    /**
     * SearchDishDialog comes from the search package rather than from the catalog feature
     * packages.
     */
    fun inject(dialog: SearchDishDialog)

    fun inject(dialog: SortCatalogDialog)

    fun inject(dialog: TagsDialog)

    /**
     * MainTabsFragment sits in the root app package next to MainActivity.
     */
    fun inject(fragment: MainTabsFragment)

    fun inject(dialog: TopDishesDialog)

    /**
     * This dialog comes from the order rating package, next to RatingOrderRedesignFragment above.
     */
    fun inject(dialog : RatingOrderProductComponentsDialog)
}
