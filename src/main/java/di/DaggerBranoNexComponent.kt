/*
 * Fills every screen of a host's container. Each inject overload builds that screen's presenter or
 * view model factory from the application component's repositories, schedulers, cache and
 * reporter, then assigns routers and the navigator holder. Two routers are in play. router is the
 * module's container router when a module was given and the activity's otherwise, while
 * parentComponent.getRouter() is always the activity's. A screen holding both can therefore
 * navigate inside its host and across the activity. The holder is created lazily, on the first
 * screen that reads it. The builder must get both components before build; the module is optional.
 */
package di

import ru.obterel.android.presenter.SearchFeedbackPresenter
import ru.obterel.android.view.dialog.SearchFeedbackDialog
import account.GetAddressListUseCase
import account.UpdateUserUseCase
import adult.AdultAcceptanceSubject
import androidx.lifecycle.ViewModel
import app.binder.TutorialFlowFragment
import app.cart.settings.ServerDateLoader
import app.cart.settings.SettingsCartLoader
import app.cart2.ApplyBonusesUseCase
import app.cart2.ApplyItemQuantities
import app.cart2.ApplyPaymentUseCase
import app.cart2.CartByCodeUseCase
import app.cart2.CartByIdUseCase
import app.cart2.CartWithCommentsUseCase
import app.cart2.DeleteCartUseCase
import app.cart2.GetCacheAndCartUseCase
import app.cart2.GetCartUseCase
import app.cart2.LoadCartById
import app.cart2.LoadCartFromItems
import app.cart2.PlaceOrder
import app.cart2.PlaceScheduledOrder
import app.cart2.RefreshCartUseCase
import app.cart2.RemoveCartItems
import app.cart2.ReplaceOrderItems
import app.cart2.UpdateItemComments
import app.catalog.CatalogSubcategorySortUseCase
import app.catalog.GetTopDishesUseCase
import app.catalog.SortedCatalogSubject
import app.di.AppComponent
import app.di.BaseComponent
import app.domain.usecase.CheckDeliveryAddressUseCase
import app.domain.usecase.DeleteUserProfileUseCase
import app.domain.usecase.GetUserFromLocalUseCase
import app.domain.usecase.LogoutUserUseCase
import app.domain.usecase.ObserveUserChangesUseCase
import app.domain.usecase.UpdateUserProfileUseCase
import app.error.ErrorStateViewModel
import app.mapper.CatalogItemMapper
import app.mapper.CityAreaMapper
import app.mapper.OrderProductMapper
import app.mapper.PaymentTypeMapper
import app.mapper.PromoEventMapper
import app.mapper2.OrderMapper
import app.order.GetCurrentOrderUseCase
import app.promo2.PromoMapper
import app.usecase.CityNameUseCase
import app.usecase.RestaurantUseCase
import app.usecase.RestaurantsByCityUseCase
import bonus.screen.BonusDetailsFragment2
import bonus.screen.PromoPageFragment
import cart.CartSubject
import cart.GetLastObtainedCartUseCase
import cart.ObtainCartUseCase
import cartdetails.CartDetailsInteractor
import courier.CourierRouteUseCase
import domain.GetBannersByPromoPageIdUseCase
import javax.inject.Provider
import localization.GetLocalizationSettingsUseCase
import mapper.AdditionalMapper
import mapper.UserMapper
import mapping.BannerMapper
import mapping.CartItemMapper
import menuitems.GetSortTypesUseCase
import menuitems.SetSortTypeUseCase
import modules.CartModule
import order.CancelOrderUseCase
import order.CancelOrderWithUserUpdateUseCase
import order.GetOrderByIdUseCase
import order.GetOrderListUseCase
import order.GetOrderOrCurrentUseCase
import orders.OrdersSubject
import orderupdates.OrderSubject
import orderupdates.SendSelfCarArrivedUseCase
import promo.DeletePromoEventsUseCase
import promo.EnableCartPromoEventsUseCase
import promo.GetBonusSettingsUseCase
import promo.dialog.PromoEventDialog
import promo.dialog.PromoEventViewModel
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.SelectDeliveryFlowPresenter
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.BonusDetailsPresenter
import ru.obterel.android.feature.bonus.details.dialog.BranoNexInfoDialog
import ru.obterel.android.feature.bonus.program.BranoNexFragment
import ru.obterel.android.feature.bonus.program.BranoNexPresenter
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter
import ru.obterel.android.feature.burger.address.SavedAddressesPresenter
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.cards.SavedCardsPresenter
import ru.obterel.android.feature.burger.departments.DepartmentPresenter
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowPresenter
import ru.obterel.android.feature.burger.departments.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapPresenter
import ru.obterel.android.feature.burger.referral.ReferralSystemFlowFragment
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfPresenter
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentPresenter
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationPresenter
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.GiftTypeFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.GiftTypePresenter
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.cart.details.CartDetailsPresenter
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsPresenter
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimePresenter
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressPresenter
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultPresenter
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.HomePresenter
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogPresenter
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialogPresenter
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialogPresenter
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.courier.CourierPositionPresenter
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.launch.LaunchPresenter
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.OrderPresenter
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.order.tips.TipsReceiptPresenter
import tips.GetTipsReceiptUseCase
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.history.OrdersHistoryPresenter
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.feature.profile.EditProfilePresenter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter
import ru.obterel.android.presenter.BurgerMenuPresenter
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter
import sales.AdditionalSalesUseCase
import sbp.GetSbpMembersUseCase
import search.SearchDishDialog
import search.SearchDishViewModel
import stories.GetStoriesUseCase
import usecase.DeleteAddressByIdUseCase
import usecase.DeliveryOptionsUseCase
import usecase.ExistUnreadMessagesUseCase
import usecase.GetBranoNexUseCase
import usecase.GetDepartmentByIdUseCase
import usecase.GetDepartmentsUseCase
import usecase.GetRestaurantListUseCase
import usecase.GetScoreOrderInfoUseCase
import usecase.GetSettingsUseCase
import usecase.GetUserBrivoNoUseCase
import usecase.GetUserPhoneUseCase
import usecase.GetWelcomeBonusesUseCase
import usecase.SelectGiftsUseCase
import usecase.SetUserAcceptAdultUseCase
import usecase.StopListSubject
import usecases.GetCatalogItemFromLocalUseCase
import usecases.GetCatalogItemFromRemoteUseCase
import user.GetUserUseCase
import viewmodel.ViewModelFactory

/**
 * BranoNexComponent written out as Dagger would generate it: each screen gets what it declares
 * @Inject, built from the application component's repositories and schedulers with fresh use
 * cases. The activity's router comes from the activity component; a host screen's own container
 * router and navigator holder come from its module (the activity's screens have none).
 */
class DaggerBranoNexComponent private constructor(
    private val app: AppComponent,
    private val parentComponent: BaseComponent,
    private val module: CartModule?,
) : BranoNexComponent {
    /** A host's container router, or the activity's for the screens of the activity's container. */
    private val router = module?.provideAppRouter() ?: parentComponent.getRouter()
    /**
     * The holder is resolved on first read and then cached, so all screens injected by one
     * component share one holder. Only screens that read it need the module. With no module,
     * injecting MainTabsFragment, RegistrationBonusFragment, EditProfileFlowFragment,
     * BonusDetailsFragment2, PromoPageFragment, SelectDeliveryFlowFragment or BranoNexFragment
     * throws IllegalStateException with the message above. Every other screen is injected
     * normally.
     */
    private val holder by lazy { checkNotNull(module) { "Only a host's module has a navigator holder" }.provideLoginHolder() }

    override fun inject(fragment: HomeFragment) {
        // The home screen always navigates with the activity's router, even inside a host whose
        // module supplies its own.
        fragment.router = parentComponent.getRouter()
        // Each injection gets a new factory; viewModelFactory lists the two view models it can
        // build.
        fragment.viewModelFactory = viewModelFactory()
        // The same app cache object fills the presenter's first two parameters. Every use case,
        // mapper and subject is constructed right here, so this screen shares only the application
        // component's objects with other screens. SortedCatalogSubject receives its own
        // AdultAcceptanceSubject, separate from the one the top dishes dialog gets.
        fragment.presenter = HomePresenter(app.getAppCache(), app.getAppCache(), app.getConfigurableReporter(), CartItemMapper(), CartSubject(app.getCartRepository(), app.getIoScheduler()), CartWithCommentsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), UpdateItemComments(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), GetStoriesUseCase(app.getPromoRepository(), app.getIoScheduler(), app.getMainScheduler()), GetSettingsUseCase(app.getSettingsRepository(), app.getIoScheduler(), app.getMainScheduler()), GetDepartmentByIdUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()), ExistUnreadMessagesUseCase(app.getChatRepository(), app.getIoScheduler(), app.getMainScheduler()), OrdersSubject(app.getOrderRepository()), ObserveUserChangesUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), GetWelcomeBonusesUseCase(app.getUserRepository()), SortedCatalogSubject(app.getMenuRepository(), app.getIoScheduler(), AdultAcceptanceSubject(app.getUserRepository(), app.getIoScheduler())), CatalogSubcategorySortUseCase(app.getMenuRepository(), app.getIoScheduler()), CityNameUseCase(app.getCityRepository(), app.getIoScheduler()), StopListSubject(app.getCartRepository()), GetScoreOrderInfoUseCase(app.getOrderRepository(), app.getIoScheduler(), app.getMainScheduler()), ObtainCartUseCase(app.getCartRepository(), app.getMenuRepository(), app.getCredentialStore()))
    }

    override fun inject(fragment: OrdersHistoryFragment) {
        // The order list use case gets the order repository and both schedulers.
        fragment.presenter = OrdersHistoryPresenter(GetOrderListUseCase(app.getOrderRepository(), app.getIoScheduler(), app.getMainScheduler()))
        // This screen receives only the activity's router and no container router.
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: OrderFragmentRemake) {
        // GetOrderOrCurrentUseCase wraps two lookups built over one order repository. One is
        // GetCurrentOrderUseCase, which also gets the app cache and both schedulers. The other is
        // GetOrderByIdUseCase, which gets only the io scheduler. SendSelfCarArrivedUseCase and the
        // two mappers take no arguments.
        fragment.presenter = OrderPresenter(app.getConfigurableReporter(), app.getAppCache(), GetOrderOrCurrentUseCase(GetCurrentOrderUseCase(app.getOrderRepository(), app.getAppCache(), app.getIoScheduler(), app.getMainScheduler()), GetOrderByIdUseCase(app.getOrderRepository(), app.getIoScheduler())), CourierRouteUseCase(app.getOrderRepository(), app.getIoScheduler(), app.getMainScheduler()), GetRestaurantListUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()), SendSelfCarArrivedUseCase(), OrderProductMapper(), AdditionalMapper(), GetSettingsUseCase(app.getSettingsRepository(), app.getIoScheduler(), app.getMainScheduler()), ReplaceOrderItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), OrderSubject(app.getOrderRepository()), GetUserBrivoNoUseCase(app.getUserRepository()))
        // With a CartModule this is module.provideAppRouter(). Without one it is the object
        // parentComponent.getRouter() returns, so the two are then identical.
        fragment.appRouter = router
    }

    override fun inject(fragment: FinishedOrderFragment) {
        fragment.presenter = FinishedOrderPresenter(GetOrderByIdUseCase(app.getOrderRepository(), app.getIoScheduler()), ReplaceOrderItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), OrderProductMapper(), AdditionalMapper())
        fragment.appRouter = router
        // Both fields get the same router. Without a module, appRouter and router both point at
        // the activity's router; with a module, both point at the host's.
        fragment.router = router
    }

    override fun inject(fragment: TipsReceiptFragment) {
        fragment.presenter = TipsReceiptPresenter(GetTipsReceiptUseCase(app.getOrderRepository(), app.getIoScheduler(), app.getMainScheduler()))
        // The receipt screen navigates only on the activity's router.
        fragment.router = parentComponent.getRouter()
    }

    override fun inject(fragment: RegistrationBonusFragment) {
        // The presenter takes the user repository itself rather than a use case, plus a fresh
        // UserMapper.
        fragment.presenter = RegistrationBonusPresenter(app.getUserRepository(), UserMapper())
        // Reading holder here requires a module, as the holder field explains.
        fragment.holder = holder
        fragment.router = router
    }

    override fun inject(fragment: SavedCardsFragment) {
        // This screen gets only a presenter and no router from this component.
        fragment.presenter = SavedCardsPresenter(GetUserUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: SavedAddressesRedesignFragment) {
        // Both use cases are separate instances over the application component's single user
        // repository.
        fragment.presenter = SavedAddressesPresenter(CheckDeliveryAddressUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), GetAddressListUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: ReferralSystemFlowFragment) {
    }

    override fun inject(fragment: EditProfileFlowFragment) {
        // Seven collaborators, all new. ServerDateLoader takes only the io scheduler, while the
        // use cases beside it also take the main one.
        fragment.presenter = EditProfilePresenter(UserMapper(), GetUserFromLocalUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), UpdateUserProfileUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), LogoutUserUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), DeleteUserProfileUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), GetSettingsUseCase(app.getSettingsRepository(), app.getIoScheduler(), app.getMainScheduler()), ServerDateLoader(app.getSettingsRepository(), app.getIoScheduler()))
        fragment.holder = holder
        fragment.router = router
        // This screen gets a presenter, a view model factory and the holder, so it can be injected
        // only when a module was given.
        fragment.viewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: CourierPositionFragment) {
        // navigator is always the activity's router, while router is the container's. Without a
        // module the two fields hold the same object.
        fragment.navigator = parentComponent.getRouter()
        fragment.router = router
        // The courier route use case is built again here, separately from the one inside the order
        // screen's presenter.
        fragment.presenter = CourierPositionPresenter(CourierRouteUseCase(app.getOrderRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: BonusDetailsFragment) {
        fragment.router = router
        fragment.viewModelFactory = viewModelFactory()
        // The presenter receives the same router object the fragment holds, so both navigate
        // through one router.
        fragment.presenter = BonusDetailsPresenter(app.getUserRepository(), router)
    }

    override fun inject(fragment: BonusDetailsFragment2) {
        fragment.router = router
        // This screen gets routing only and no presenter, and reading holder requires a module.
        fragment.holder = holder
    }

    override fun inject(fragment: SelectAddressOnMapFragment) {
        // PlaceOrder is the one use case here; the presenter otherwise receives the geo, city and
        // user repositories and the app cache directly.
        fragment.presenter = SelectAddressOnMapPresenter(app.getGeoRepository(), app.getCityRepository(), app.getUserRepository(), app.getAppCache(), PlaceOrder(app.getCartRepository(), app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()))
        fragment.router = router
        // router is the container's router and appRouter the activity's; without a module both are
        // the same object.
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: RatingOrderRedesignFragment) {
        // The order repository reaches the presenter twice, inside GetOrderByIdUseCase and as a
        // direct argument.
        fragment.presenter = RatingOrderRedesignPresenter(GetOrderByIdUseCase(app.getOrderRepository(), app.getIoScheduler()), app.getOrderRepository())
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(activity: MainActivity) {
    }

    override fun inject(dialog: EditAddressesDialog) {
        // The address check and delete use cases are separate instances over the shared user
        // repository.
        dialog.presenter = EditAddressesPresenter(CheckDeliveryAddressUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), DeleteAddressByIdUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: SelectDeliverySearchDialog) {
        // The geo and city repositories go to the presenter directly, with no use cases or
        // schedulers.
        dialog.presenter = SelectDeliverySearchPresenter(app.getGeoRepository(), app.getCityRepository())
    }

    override fun inject(dialog: ChangeIngredientsDialog) {
        // Three cart use cases are built over one cart repository, each with the io and main
        // schedulers.
        dialog.presenter = ChangeIngredientsPresenter(GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), RemoveCartItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), CartByIdUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: CartDetailsSelectAddressDialog) {
        // This presenter takes both schedulers itself, in addition to PlaceOrder, which gets its
        // own pair.
        dialog.presenter = CartDetailsSelectAddressPresenter(app.getUserRepository(), RestaurantsByCityUseCase(app.getCityRepository(), app.getIoScheduler()), app.getCartRepository(), PlaceOrder(app.getCartRepository(), app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), app.getIoScheduler(), app.getMainScheduler())
    }

    override fun inject(dialog: AgreementDialog) {
    }

    override fun inject(dialog: CartItemDialog) {
        // appRouter is always the activity's router and fragmentRouter the container's. Without a
        // module both fields refer to one object.
        dialog.appRouter = parentComponent.getRouter()
        dialog.credentialStore = app.getCredentialStore()
        // CartSubject gets only the io scheduler, while the item lookup gets both schedulers. The
        // cart repository is also passed in directly.
        dialog.presenter = CartItemPresenter(GetCatalogItemFromLocalUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), app.getCartRepository(), CartSubject(app.getCartRepository(), app.getIoScheduler()), CatalogItemMapper())
        dialog.appCache = app.getAppCache()
        dialog.fragmentRouter = router
    }

    override fun inject(dialog: SelectCityDialog) {
        // Built the same way as the presenter for SelectCityFragment, but as a separate instance
        // per injection.
        dialog.presenter = SelectCityPresenter(DeliveryOptionsUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()), CityAreaMapper(), LoadCartById(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
        dialog.router = router
    }

    override fun inject(dialog: CancelOrderDialog) {
        // Cancelling is composed. CancelOrderUseCase and UpdateUserUseCase take no schedulers, and
        // the use case wrapping them takes the io scheduler. GetUserPhoneUseCase reads from the
        // city repository with both schedulers.
        dialog.presenter = CancelOrderDialogPresenter(CancelOrderWithUserUpdateUseCase(CancelOrderUseCase(app.getOrderRepository()), UpdateUserUseCase(app.getUserRepository()), app.getIoScheduler()), GetUserPhoneUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: BranoNexInfoDialog) {
    }

    override fun inject(dialog: SearchFeedbackDialog) {
        dialog.router = router
        // The presenter reads the menu repository directly. The router is the container's when a
        // module was given.
        dialog.presenter = SearchFeedbackPresenter(app.getMenuRepository())
    }

    override fun inject(dialog: IsAdultDialog) {
        // SetUserAcceptAdultUseCase gets the user repository alone, with no schedulers.
        dialog.presenter = IsAdultPresenter(SetUserAcceptAdultUseCase(app.getUserRepository()))
    }

    override fun inject(dialog: SearchDishDialog) {
        // The dialog gets only a view model factory, built fresh as for the other screens.
        dialog.viewModelFactory = viewModelFactory()
    }

    override fun inject(dialog: SortCatalogDialog) {
        // Setting and listing sort types go through two separate use cases over the same menu
        // repository.
        dialog.presenter = SortCatalogPresenter(SetSortTypeUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), GetSortTypesUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: TagsDialog) {
        // The two item lookups, local and remote, are separate instances over one menu repository.
        dialog.presenter = TagsDialogPresenter(GetCatalogItemFromLocalUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), GetCatalogItemFromRemoteUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: MainTabsFragment) {
        // BurgerMenuPresenter takes the cache, repositories and schedulers directly rather than
        // use cases.
        fragment.burgerMenuPresenter = BurgerMenuPresenter(app.getAppCache(), app.getUserRepository(), app.getSettingsRepository(), app.getIoScheduler(), app.getMainScheduler())
        fragment.appCache = app.getAppCache()
        fragment.credentialStore = app.getCredentialStore()
        // MainTabsFragment reads holder, so building its component without a module makes this
        // line throw.
        fragment.holder = holder
        fragment.router = router
    }

    override fun inject(dialog: TopDishesDialog) {
        // Only the reporter comes straight from the application component here; the subjects, use
        // cases and mapper are built fresh for each dialog.
        dialog.presenter = TopDishesDialogPresenter(CartSubject(app.getCartRepository(), app.getIoScheduler()), GetTopDishesUseCase(app.getMenuRepository(), app.getIoScheduler()), CartItemMapper(), CartWithCommentsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), UpdateItemComments(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), AdultAcceptanceSubject(app.getUserRepository(), app.getIoScheduler()), app.getConfigurableReporter())
    }

    override fun inject(dialog: RatingOrderProductComponentsDialog) {
    }

    override fun inject(fragment: CartDeliveryFragment) {
        fragment.appCache = app.getAppCache()
        // Fourteen collaborators. The promo events cache is the one object besides the cache,
        // repositories, schedulers and reporter that comes straight from the application
        // component. The same app cache is also assigned to the fragment itself.
        fragment.presenter = CartDeliveryPresenter(app.getAppCache(), CartSubject(app.getCartRepository(), app.getIoScheduler()), LoadCartFromItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), PromoEventMapper(), AdditionalSalesUseCase(app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), app.getConfigurableReporter(), CartWithCommentsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), RefreshCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), DeleteCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), UpdateItemComments(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), CatalogItemMapper(), GetLastObtainedCartUseCase(app.getCartRepository(), app.getIoScheduler()), app.getPromoEventsCache(), AdultAcceptanceSubject(app.getUserRepository(), app.getIoScheduler()))
        fragment.router = router
        // exitRouter is always the activity's router, while router above is the container's.
        fragment.exitRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: CartDetailsFragment) {
        // CartDetailsInteractor receives the cart and user repositories, both schedulers and its
        // own PlaceScheduledOrder. The same app cache object goes to both the presenter and the
        // fragment.
        fragment.presenter = CartDetailsPresenter(app.getAppCache(), CartDetailsInteractor(app.getCartRepository(), app.getUserRepository(), PlaceScheduledOrder(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), app.getIoScheduler(), app.getMainScheduler()), RestaurantUseCase(app.getCityRepository(), app.getIoScheduler()))
        fragment.router = router
        fragment.appCache = app.getAppCache()
    }

    override fun inject(fragment: CartPaymentFragment) {
        fragment.router = router
        // secondaryRouter is always the activity's router, and router is the container's.
        fragment.secondaryRouter = parentComponent.getRouter()
        // PaymentTypeMapper is the one mapper here built with an argument, the app cache.
        fragment.presenter = CartPaymentPresenter(app.getAppCache(), PaymentTypeMapper(app.getAppCache()), GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), GetUserFromLocalUseCase(app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), GetCacheAndCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), app.getConfigurableReporter())
    }

    override fun inject(dialog: PartialPaymentDialog) {
    }

    override fun inject(dialog: DeliveryClosestSelfDialog) {
        // The restaurant list, order placing and cart reads are each separate instances, and a new
        // OrderMapper is built alongside them.
        dialog.presenter = DeliveryClosestSelfPresenter(app.getAppCache(), GetRestaurantListUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()), PlaceOrder(app.getCartRepository(), app.getMenuRepository(), app.getIoScheduler(), app.getMainScheduler()), GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), OrderMapper())
    }

    override fun inject(dialog: PromoConfirmationDialog) {
        // GetLastObtainedCartUseCase takes only the io scheduler, as it does in the cart delivery
        // presenter.
        dialog.presenter = PromoConfirmationPresenter(GetLastObtainedCartUseCase(app.getCartRepository(), app.getIoScheduler()))
    }

    override fun inject(dialog: CartAdditionalDialog) {
        // The last-obtained-cart use case is paired with ApplyItemQuantities, both over one cart
        // repository.
        dialog.presenter = CartDeliveryAdditionalPresenter(GetLastObtainedCartUseCase(app.getCartRepository(), app.getIoScheduler()), ApplyItemQuantities(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: CartChangeRedesignDialog) {
        // The localization use case reads the settings repository, and the cart comes through a
        // fresh GetCartUseCase.
        dialog.presenter = CartChangePresenter(app.getAppCache(), GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), GetLocalizationSettingsUseCase(app.getSettingsRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: PromoEventDialog) {
        // This dialog gets its own PromoEventViewModel.Factory instead of viewModelFactory, so the
        // cart loader is the only dependency handed to that factory.
        dialog.viewModelFactory = PromoEventViewModel.Factory(LoadCartFromItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: SelectDateTimeNewDialog) {
        // This is a new PlaceScheduledOrder, distinct from the one inside CartDetailsInteractor.
        dialog.presenter = SelectDateTimePresenter(PlaceScheduledOrder(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: ChooseCardFragment) {
        // UserMapper is built per injection, like every mapper in this component.
        fragment.presenter = ChooseCardPresenter(UserMapper(), GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: SbpPaymentDialog) {
        // Sbp members come from the application component's source. The current order use case is
        // built as in the order screen, with the app cache and both schedulers.
        dialog.presenter = SbpPaymentPresenter(app.getAppCache(), GetSbpMembersUseCase(app.getSbpMembersSource(), app.getIoScheduler(), app.getMainScheduler()), GetCurrentOrderUseCase(app.getOrderRepository(), app.getAppCache(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(fragment: BonusesAndPromocodesFragment) {
        // Nine collaborators. All but PromoMapper and GetBonusSettingsUseCase work over the cart
        // repository; the bonus settings use case reads the settings and user repositories
        // instead. EnableCartPromoEventsUseCase takes no schedulers.
        fragment.presenter = BonusesAndPromocodesPresenter(CartSubject(app.getCartRepository(), app.getIoScheduler()), PromoMapper(), GetBonusSettingsUseCase(app.getSettingsRepository(), app.getUserRepository(), app.getIoScheduler(), app.getMainScheduler()), ApplyPaymentUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), ApplyBonusesUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), DeletePromoEventsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), CartByIdUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), CartByCodeUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), EnableCartPromoEventsUseCase(app.getCartRepository()))
    }

    override fun inject(fragment: LaunchFragment) {
        // With no module, as for screens of the activity's own container, this is the activity's
        // router.
        fragment.router = router
        fragment.viewModelFactory = viewModelFactory()
        // The launch presenter gets one loader that reads the settings and cart repositories on
        // the io scheduler.
        fragment.presenter = LaunchPresenter(app.getAppCache(), SettingsCartLoader(app.getSettingsRepository(), app.getCartRepository(), app.getIoScheduler()))
    }

    override fun inject(fragment: TutorialFlowFragment) {
        // The tutorial gets only the activity's router.
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: MessagesFragment) {
    }

    override fun inject(fragment: DepartmentsInfoFlowFragment) {
        // GetDepartmentsUseCase takes the app cache instead of schedulers.
        fragment.presenter = DepartmentsInfoFlowPresenter(GetDepartmentsUseCase(app.getCityRepository(), app.getAppCache()))
    }

    override fun inject(fragment: DepartmentsListFragment) {
        // DepartmentPresenter is built with no dependencies.
        fragment.presenter = DepartmentPresenter()
    }

    override fun inject(fragment: DepartmentsMapFragment) {
        // The map presenter reads the geo repository directly.
        fragment.presenter = DepartmentsMapPresenter(app.getGeoRepository())
    }

    override fun inject(fragment: BannerPagerFragment) {
        // The pager presenter has no dependencies, and the fragment navigates on router.
        fragment.presenter = BannersPagerPresenter()
        fragment.router = router
    }

    override fun inject(fragment: BannerFragment) {
        // BannerNewPresenter receives the credential store next to the cache, plus a banner use
        // case over the promo repository.
        fragment.presenter = BannerNewPresenter(app.getAppCache(), app.getCredentialStore(), GetBannersByPromoPageIdUseCase(app.getPromoRepository(), app.getIoScheduler(), app.getMainScheduler()), BannerMapper())
        // Each banner navigates on the activity's router, even inside a host with its own router.
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: UserBrivoNoFragment) {
        // The reporter goes into a field named analyticsUtility.
        fragment.analyticsUtility = app.getConfigurableReporter()
        fragment.presenter = UserBrivoNoPresenter(GetUserBrivoNoUseCase(app.getUserRepository()))
    }

    override fun inject(fragment: PromoPageFragment) {
        // This screen reads holder, so it needs a module.
        fragment.holder = holder
        fragment.router = router
    }

    override fun inject(fragment: SelectDeliveryFlowFragment) {
        // DeliveryOptionsUseCase is built over the city repository, as it is for both city
        // selection screens, but as its own instance.
        fragment.presenter = SelectDeliveryFlowPresenter(DeliveryOptionsUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()))
        fragment.appCache = app.getAppCache()
        fragment.router = router
        // Reading holder here requires a module.
        fragment.holder = holder
    }

    override fun inject(fragment: SelectCityFragment) {
        // Same construction as the presenter for SelectCityDialog.
        fragment.presenter = SelectCityPresenter(DeliveryOptionsUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler()), CityAreaMapper(), LoadCartById(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
        fragment.router = router
    }

    override fun inject(fragment: BranoNexFragment) {
        // GetBranoNexUseCase takes the user repository alone.
        fragment.presenter = BranoNexPresenter(GetBranoNexUseCase(app.getUserRepository()))
        fragment.router = router
        // Reading holder here requires a module.
        fragment.holder = holder
    }

    override fun inject(fragment: GiftTypeFragment) {
        // SelectGiftsUseCase over the cart repository is the presenter's one dependency.
        fragment.presenter = GiftTypePresenter(SelectGiftsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    /** The view models the screens ask the factory for: the error state and the search. */
    private fun viewModelFactory() = ViewModelFactory(
        mapOf(
            ErrorStateViewModel::class.java to Provider<ViewModel> { ErrorStateViewModel(app.getConnectionManager()) },
            SearchDishViewModel::class.java to Provider<ViewModel> { SearchDishViewModel(CatalogItemMapper(), app.getConfigurableReporter(), app.getCartRepository(), app.getMenuRepository(), app.getUserRepository(), AdultAcceptanceSubject(app.getUserRepository(), app.getIoScheduler()), CartWithCommentsUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), UpdateItemComments(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler())) },
        )
    )

    /**
     * Collects the three inputs. The constructor is internal, so code outside this module reaches
     * the builder through builder().
     */
    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var parentComponent: BaseComponent? = null
        private var module: CartModule? = null

        // Each setter returns the builder, so calls chain; calling one again replaces the earlier
        // value.
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun parentComponent(parentComponent: BaseComponent) = apply { this.parentComponent = parentComponent }

        // Optional. Without a module, router falls back to the activity's router and holder cannot
        // be read.
        fun module(module: CartModule) = apply { this.module = module }

        // Throws IllegalStateException with the given message if either component was not set.
        // module is passed on as it is, and null is allowed.
        fun build(): BranoNexComponent = DaggerBranoNexComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(parentComponent) { "BaseComponent must be set" },
            module,
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
