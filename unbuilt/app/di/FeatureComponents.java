/*
 * Wires the objects that a set of feature screens need and hands them to each fragment or dialog
 * on request. A builder collects a CartModule, an AppComponent and a BaseComponent, and build()
 * turns them into a FeatureComponentImpl. Each inject call on that component fills the screen's
 * fields: navigator, router, app router, login holder, cache, image loader, view-model factory or
 * presenter, as that screen takes them. Presenters and use cases are constructed anew on every
 * injection from getters on the AppComponent, so no two injections share a presenter or use-case
 * object. The only values kept for the component's lifetime are the three CartModule bindings and
 * the five mappers, held through DoubleCheck and reused across injections.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Map;

import account.AcceptAgreementUseCase;
import app.domain.usecase.CheckDeliveryAddressUseCase;
import app.domain.usecase.DeleteUserProfileUseCase;
import account.GetAddressListUseCase;
import account.GetBonusAccountUseCase;
import account.GetBonusHistoryUseCase;
import account.GetBonusInfoUseCase;
import account.GetDiscountUseCase;
import account.GetProfileUseCase;
import account.GetSavedPaymentUseCase;
import app.domain.usecase.GetUserFromLocalUseCase;
import account.LogoutUseCase;
import app.domain.usecase.ObserveUserChangesUseCase;
import account.RegistrationUseCase;
import account.UpdateAddressUseCase;
import app.domain.usecase.UpdateUserProfileUseCase;
import addresses.AddressDialog;
import addresses.AddressDialogMembersInjector;
import addresses.SavedAddressesRedesignFragmentMembersInjector;
import addresssearch.SelectDeliverySearchMembersInjector;
import adult.IsAdultMembersInjector;
import agreement.AgreementDialogMembersInjector;
import base.BaseDialogMembersInjector;
import app.view.base.BaseFragment;
import base.BaseFragmentMembersInjector;
import base.BaseScreenMembersInjector;
import bonus.screen.BonusDetailsFragment2;
import bonus.BonusDetailsFragment2MembersInjector;
import bonusdetails.BonusDetailsFragmentMembersInjector;
import bonusinfo.BonusProgramInfoDialogMembersInjector;
import cancelorder.CancelOrderDialogMembersInjector;
import cards.SavedCardsFragmentMembersInjector;
import app.cart2.CartByIdUseCase;
import app.cart2.CartWithCommentsUseCase;
import cart.CartWithCommentsUseCaseFactory;
import app.cart2.GetCartUseCase;
import app.cart2.RemoveCartItems;
import app.cart2.ReplaceOrderItems;
import cart.SetCartAddressUseCase;
import cart.SetCartCityUseCase;
import app.cart2.UpdateItemComments;
import cart.UpdateItemCommentsFactory;
import carthistory.CartHistoryDialog;
import carthistory.CartHistoryMembersInjector;
import cartitem.CartItemMembersInjector;
import cartstate.GetAvailableDeliveryTypesUseCase;
import cartstate.GetLastObtainedCartUseCase;
import cartstate.ObserveCartUseCase;
import catalog.CatalogMapper;
import cities.GetCityListUseCase;
import city.SelectCityDialogMembersInjector;
import citystate.GetCurrentCityUseCase;
import citystate.ObserveCityUseCase;
import config.GetAppConfigUseCase;
import navigation.AppRouter;
import core.LoginHolder;
import courier.CourierPositionFragmentMembersInjector;
import courier.PromoDialog;
import courier.PromoDialogMembersInjector;
import currentorder.OrderFragmentRemakeMembersInjector;
import deliveryaddress.GetDeliveryAddressUseCase;
import editaddress.EditAddressesMembersInjector;
import app.error.ErrorStateViewModel;
import error.ErrorStateViewModelFactory;
import finishedorder.FinishedOrderFragmentMembersInjector;
import geo.CheckDeliveryZoneUseCase;
import geo.GetDeliveryZonesUseCase;
import geo.SelectAddressUseCase;
import history.OrdersHistoryFragmentMembersInjector;
import home.HomeMembersInjector;
import ingredients.ChangeIngredientsMembersInjector;
import location.AddressLookupUseCase;
import location.GetCourierLocationUseCase;
import location.ReverseGeocodeUseCase;
import map.SelectAddressOnMapMembersInjector;
import app.mapper.CatalogItemMapper;
import app.mapper.CityAreaMapper;
import mapper.CityAreaMapperFactory;
import mapper.OrderMapper;
import app.mapper.OrderProductMapper;
import mapper.OrderProductMapperFactory;
import app.mapper.PlaceholderMapper;
import mapper.PlaceholderMapperFactory;
import mapper.SearchMapperFactory;
import app.mapper.UserMapper;
import mapper.UserMapperFactory;
import menu.BurgerMenuDataSource;
import app.catalog.CatalogLoader;
import menu.CatalogStateLoader;
import app.catalog.GetTopDishesUseCase;
import app.catalog.SortedCatalogSubject;
import menuitems.GetFilterTagsUseCase;
import menuitems.GetItemTagsUseCase;
import menuitems.GetSortTypesUseCase;
import menuitems.SetSortTypeUseCase;
import modules.CartModule;
import modules.CartModuleAppRouterFactory;
import modules.CartModuleBaseFragmentFactory;
import modules.CartModuleLoginHolderFactory;
import network.ConnectionManager;
import order.CancelOrderUseCase;
import order.GetCurrentOrderUseCase;
import order.GetOrderListUseCase;
import order.GetOrderProgressUseCase;
import order.GetOrderStatusUseCase;
import order.GetOrderUseCase;
import order.ObserveOrdersUseCase;
import order.RateOrderUseCase;
import order.CancelOrderWithUserUpdateUseCase;
import order.GetOrderByIdUseCase;
import order.GetOrderOrCurrentUseCase;
import profile.EditProfileFlowFragmentMembersInjector;
import rating.RatingOrderRedesignFragmentMembersInjector;
import ratingdialog.RatingOrderProductComponentsDialogMembersInjector;
import ratingmapper.RatingMapper;
import referral.ReferralSystemFlowFragmentMembersInjector;
import registration.RegistrationBonusFragmentMembersInjector;
import analytics.events.ConfigurableReporter;
import app.repository2.CartRepository;
import app.repository2.MenuRepository;
import app.repository2.UserRepository;
import review.ReviewMapper;
import review.ReviewMapperModule_ProvideReviewMapperFactory;
import search.SearchDishDialog;
import search.SearchDishDialogMembersInjector;
import search.SearchDishViewModel;
import search.SearchDishViewModelFactory;
import sort.SortCatalogMembersInjector;
import startup.StartupDialog;
import stories.GetStoriesUseCase;
import tabs.MainTabsFragmentMembersInjector;
import tags.TagsMembersInjector;
import topdishes.TopDishesMembersInjector;
import user.AcceptAdultUseCase;
import user.AdultAcceptanceSubject;
import user.AdultAcceptanceSubjectFactory;
import user.GetAddressUseCase;
import user.GetInfoUseCase;
import user.GetUserAddressesUseCase;
import user.GetUserInfoUseCase;
import user.UpdateUserUseCase;
import usecase.CardStatusUseCase;
import usecase.GetBonusRulesUseCase;
import usecase.GetCancelReasonsUseCase;
import usecase.GetCitiesUseCase;
import usecase.GetContactsUseCase;
import usecase.GetSettingsUseCase;
import usecase.HomeScreenDataSource;
import viewmodel.ViewModelFactory;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment;
import ru.obterel.android.feature.bonus.details.BonusDetailsPresenter;
import ru.obterel.android.feature.bonus.details.dialog.BranoNexInfoDialog;
import ru.obterel.android.feature.bonus.details.dialog.BranoNexInfoPresenter;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter;
import ru.obterel.android.feature.burger.address.SavedAddressesPresenter;
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter;
import ru.obterel.android.feature.burger.cards.SavedCardsFragment;
import ru.obterel.android.feature.burger.cards.SavedCardsPresenter;
import ru.obterel.android.feature.burger.referral.ReferralSystemFlowFragment;
import ru.obterel.android.feature.burger.referral.ReferralSystemPresenter;
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog;
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsPresenter;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressPresenter;
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog;
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultPresenter;
import ru.obterel.android.feature.catalog.screens.home.HomeFragment;
import ru.obterel.android.feature.catalog.screens.home.HomePresenter;
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog;
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogPresenter;
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog;
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialogPresenter;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog;
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialogPresenter;
import ru.obterel.android.feature.common.agreement.AgreementDialog;
import ru.obterel.android.feature.common.agreement.AgreementPresenter;
import ru.obterel.android.feature.courier.CourierPositionFragment;
import ru.obterel.android.feature.courier.CourierPositionPresenter;
import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter;
import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;
import ru.obterel.android.feature.order.history.OrdersHistoryFragment;
import ru.obterel.android.feature.order.history.OrdersHistoryPresenter;
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment;
import ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter;
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog;
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsPresenter;
import ru.obterel.android.feature.profile.EditProfileFlowFragment;
import ru.obterel.android.feature.profile.EditProfilePresenter;
import ru.obterel.android.view.burger_menu.BurgerMenuPresenter;
import ru.obterel.android.view.burger_menu.MainTabsFragment;

/**
 * Has no state of its own; it only offers the static entry point and the two nested types that
 * build and hold the graph.
 */
public final class FeatureComponents {
    /**
     * Returns a new, empty builder on each call, so two builders never share inputs, and each
     * component they build keeps its own cached module bindings and mappers.
     */
    public static FeatureComponentsBuilder newBuilder
        () {
        return new FeatureComponentsBuilder();
    }

    /**
     * Implements each inject method of MainComponent by forwarding to a helper that sets the
     * target's fields in a fixed order and returns the same target. Cached providers are made once
     * in initialize. Presenters come from the create methods and use cases from the new methods,
     * and each of these constructs fresh objects on every call. Those methods read repositories
     * and schedulers straight from appComponent, not from the provider fields.
     */
    public static final class FeatureComponentImpl implements MainComponent {
        public Provider<BaseFragment> providesBaseFragmentProvider;

        /**
         * Wrapped in DoubleCheck, so every screen injected by this component receives the same
         * AppRouter, produced by CartModule on the first get() and stored after that.
         */
        public Provider<AppRouter> providesAppRouterProvider;

        /**
         * Also DoubleCheck-wrapped: AddressDialog, CartHistoryDialog, MainTabsFragment,
         * PromoDialog, SavedCardsFragment and the other screens that take a LoginHolder all get
         * one shared instance per component.
         */
        public Provider<LoginHolder> providesLoginHolderProvider;

        /**
         * Not cached. Each get() calls appComponent.getNavigator() again and throws
         * NullPointerException if that returns null. The ConfigurableReporter type is simply what
         * that getter returns.
         */
        public Provider<ConfigurableReporter> navigatorProvider;

        /**
         * Like navigatorProvider, the repository and scheduler providers only forward to
         * appComponent. The factory-built providers in initialize take them as Provider arguments
         * and call them when they build their own values.
         */
        public Provider<CartRepository> cartRepositoryProvider;

        public Provider<MenuRepository> menuRepositoryProvider;

        public Provider<UserRepository> userRepositoryProvider;

        /**
         * ioSchedulerProvider and mainSchedulerProvider share the type Provider<Scheduler>.
         * Passing them to a factory in swapped order compiles without any error, so argument order
         * is the only guard against mixing them up.
         */
        public Provider<Scheduler> ioSchedulerProvider;

        /**
         * Built from the user repository and io scheduler providers and not wrapped in
         * DoubleCheck, so this component stores no AdultAcceptanceSubject. Screens that take one
         * directly get a separate object from newAdultAcceptanceSubject.
         */
        public Provider<AdultAcceptanceSubject> adultAcceptanceSubjectProvider;

        public Provider<Scheduler> mainSchedulerProvider;

        /**
         * Read only by searchDishViewModelProvider. Presenters that need this use case get their
         * own instance from newCartWithCommentsUseCase instead.
         */
        public Provider<CartWithCommentsUseCase> cartWithCommentsUseCaseProvider;

        /**
         * Same arrangement as the field above: it feeds only the search view model, while
         * presenters call newUpdateItemComments.
         */
        public Provider<UpdateItemComments> updateItemCommentsProvider;

        /**
         * Registered under SearchDishViewModel.class in the view-model map. It is not
         * DoubleCheck-wrapped, so each get() goes back through the factory with the search mapper
         * and seven providers.
         */
        public Provider<SearchDishViewModel> searchDishViewModelProvider;

        /**
         * Its only consumer in this component is errorStateViewModelProvider. No screen receives a
         * ConnectionManager directly.
         */
        public Provider<ConnectionManager> connectionManagerProvider;

        /**
         * Second and last entry of the view-model map, keyed by ErrorStateViewModel.class.
         */
        public Provider<ErrorStateViewModel> errorStateViewModelProvider;

        /**
         * The five mapper providers starting here are DoubleCheck-wrapped. The first get() builds
         * the mapper, and every later get() in this component returns that same object.
         * SelectDeliverySearchPresenter is the only reader of this one.
         */
        public Provider<PlaceholderMapper> placeholderMapperProvider;

        /**
         * Read only by createSelectCityPresenter, so every SelectCityPresenter from one component
         * shares this CityAreaMapper.
         */
        public Provider<CityAreaMapper> cityAreaMapperProvider;

        /**
         * Shared by createFinishedOrderPresenter and createOrderPresenter. Both presenters built
         * by one component hold the same OrderProductMapper, while each of them gets its own new
         * OrderMapper.
         */
        public Provider<OrderProductMapper> orderProductMapperProvider;

        /**
         * Read only by createEditProfilePresenter.
         */
        public Provider<UserMapper> userMapperProvider;

        /**
         * Read only by createReferralSystemPresenter, whose presenter takes no other argument.
         */
        public Provider<ReviewMapper> provideReviewMapperProvider;

        public final FeatureComponentImpl cartComponentImpl = this;

        /**
         * Source of the router. Each inject helper that sets a router calls
         * baseComponent.getRouter() anew, sometimes twice in one helper, and checks each result
         * for null.
         */
        public final BaseComponent baseComponent;

        /**
         * Source of the navigator, app cache, image loader, analytics, repositories, schedulers
         * and connection manager. The factory methods call its getters again on every use, so
         * whether two use cases hold one repository object depends on what appComponent returns.
         */
        public final AppComponent appComponent;

        /**
         * Stores both components in fields before initialize runs. initialize reads its arguments,
         * but every inject helper and factory method after it reads these fields, so they must be
         * set first.
         */
        public FeatureComponentImpl(CartModule cartModuleArg,
            AppComponent appComponentArg, BaseComponent baseComponentArg) {
            this.baseComponent = baseComponentArg;
            this.appComponent = appComponentArg;
            // Has to stay after the field assignments. It fills every provider field, and an
            // inject or factory call that found one still null would throw NullPointerException on
            // its first get().
            initialize(cartModuleArg, appComponentArg, baseComponentArg);
        }

        // Providers that are created once per component; the rest are built on each request.
        @SuppressWarnings("unchecked")
        public final void initialize(final CartModule cartModuleArg,
            final AppComponent appComponentArg, final BaseComponent baseComponentArg) {
            // The three CartModule factories are wrapped in DoubleCheck. Each module method runs
            // at most once per component, lazily on the first get(), and later calls return the
            // stored value under the library's locking.
            this.providesBaseFragmentProvider = DoubleCheck.provider(CartModuleBaseFragmentFactory.create(cartModuleArg));
            this.providesAppRouterProvider = DoubleCheck.provider(CartModuleAppRouterFactory.create(cartModuleArg));
            this.providesLoginHolderProvider = DoubleCheck.provider(CartModuleLoginHolderFactory.create(cartModuleArg));
            // The forwarding providers from here down must be assigned before any factory-built
            // provider that takes them. A factory call captures the field's current value, so
            // moving a factory line above its inputs would hand it null.
            this.navigatorProvider = new NavigatorProvider(appComponentArg);
            this.cartRepositoryProvider = new CartRepositoryProvider(appComponentArg);
            this.menuRepositoryProvider = new MenuRepositoryProvider(appComponentArg);
            this.userRepositoryProvider = new UserRepositoryProvider(appComponentArg);
            this.ioSchedulerProvider = new IoSchedulerProvider(appComponentArg);
            // Captures userRepositoryProvider and ioSchedulerProvider as they stand at this point,
            // which is why both are assigned above. The main scheduler is not an input here, so
            // mainSchedulerProvider can come after.
            this.adultAcceptanceSubjectProvider = AdultAcceptanceSubjectFactory.create(userRepositoryProvider, ioSchedulerProvider);
            // Must precede the two use-case providers below, which take it as their third argument
            // after the io scheduler.
            this.mainSchedulerProvider = new MainSchedulerProvider(appComponentArg);
            // Takes cart repository, io scheduler and main scheduler providers in that order,
            // matching newCartWithCommentsUseCase, which passes the same three values straight
            // from appComponent.
            this.cartWithCommentsUseCaseProvider = CartWithCommentsUseCaseFactory.create(cartRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
            this.updateItemCommentsProvider = UpdateItemCommentsFactory.create(cartRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
            // Last link of the search chain. It needs the search mapper from its factory plus
            // seven providers, all assigned above: navigator, cart, menu and user repositories,
            // the adult-acceptance subject and the two cart use-case providers.
            this.searchDishViewModelProvider = SearchDishViewModelFactory.create(SearchMapperFactory.create(), navigatorProvider, cartRepositoryProvider, menuRepositoryProvider, userRepositoryProvider, adultAcceptanceSubjectProvider, cartWithCommentsUseCaseProvider, updateItemCommentsProvider);
            this.connectionManagerProvider = new ConnectionManagerProvider(appComponentArg);
            // Placed after connectionManagerProvider for the same capture reason; assigned any
            // earlier, it would hold a null input.
            this.errorStateViewModelProvider = ErrorStateViewModelFactory.create(connectionManagerProvider);
            // The mapper factories take no inputs, so their order among themselves and relative to
            // the other providers does not matter. Each is wrapped in DoubleCheck, which makes its
            // mapper a per-component singleton.
            this.placeholderMapperProvider = DoubleCheck.provider(PlaceholderMapperFactory.create());
            this.cityAreaMapperProvider = DoubleCheck.provider(CityAreaMapperFactory.create());
            this.orderProductMapperProvider = DoubleCheck.provider(OrderProductMapperFactory.create());
            this.userMapperProvider = DoubleCheck.provider(UserMapperFactory.create());
            this.provideReviewMapperProvider = DoubleCheck.provider(ReviewMapperModule_ProvideReviewMapperFactory.create());
        }

        /**
         * Each inject override only forwards to the matching helper and drops its return value.
         * The caller sees the result through the argument it passed, whose fields are now set.
         */
        @Override
        public void inject(AddressDialog c_) {
            injectAddress(c_);
        }

        @Override
        public void inject(AgreementDialog agreementDialog) {
            injectAgreement(agreementDialog);
        }

        @Override
        public void inject(BonusDetailsFragment2 fragment2) {
            // BonusDetailsFragment2 is routed to injectSupplement. The helper names do not always
            // follow the type names, so search by parameter type when tracing a screen.
            injectSupplement(fragment2);
        }

        @Override
        public void inject(BonusDetailsFragment fragment) {
            injectBonusDetails(fragment);
        }

        /**
         * Routed to injectBranoNexInfo, which sets the dialog's own fields through
         * BonusProgramInfoDialogMembersInjector.
         */
        @Override
        public void inject(BranoNexInfoDialog dialog) {
            injectBranoNexInfo(dialog);
        }

        @Override
        public void inject(CancelOrderDialog dialog) {
            injectCancelOrder(dialog);
        }

        @Override
        public void inject(CartHistoryDialog cartHistoryDialog) {
            injectCartHistory(cartHistoryDialog);
        }

        @Override
        public void inject(CartItemDialog dialog) {
            injectCartItem(dialog);
        }

        @Override
        public void inject(ChangeIngredientsDialog dialog) {
            injectChangeIngredients(dialog);
        }

        @Override
        public void inject(CourierPositionFragment fragment) {
            injectCourierPosition(fragment);
        }

        @Override
        public void inject(CartDetailsSelectAddressDialog dialog) {
            injectCartDetailsSelectAddress(dialog);
        }

        @Override
        public void inject(FinishedOrderFragment fragment) {
            injectFinishedOrder(fragment);
        }

        @Override
        public void inject(EditProfileFlowFragment fragment) {
            injectEditProfileFlow(fragment);
        }

        @Override
        public void inject(EditAddressesDialog dialog) {
            injectEditAddresses(dialog);
        }

        @Override
        public void inject(HomeFragment fragment2) {
            injectHome(fragment2);
        }

        /**
         * IsAdultDialog is the one dialog whose helper sets no base navigator or router.
         */
        @Override
        public void inject(IsAdultDialog dialog) {
            injectIsAdult(dialog);
        }

        @Override
        public void inject(MainTabsFragment fragment2) {
            injectMainTabs(fragment2);
        }

        /**
         * Goes to injectOrderFragment, which treats OrderFragmentRemake as a BaseScreen.
         */
        @Override
        public void inject(OrderFragmentRemake remake) {
            injectOrderFragment(remake);
        }

        @Override
        public void inject(OrdersHistoryFragment fragment2) {
            injectOrdersHistory(fragment2);
        }

        @Override
        public void inject(PromoDialog promoDialog) {
            injectPromo(promoDialog);
        }

        @Override
        public void inject(RatingOrderRedesignFragment fragment) {
            injectRatingOrder(fragment);
        }

        @Override
        public void inject(RegistrationBonusFragment fragment2) {
            injectRegistrationBonus(fragment2);
        }

        @Override
        public void inject(SavedCardsFragment fragment2) {
            injectSavedCards(fragment2);
        }

        @Override
        public void inject(SavedAddressesRedesignFragment fragment) {
            injectSavedAddresses(fragment);
        }

        @Override
        public void inject(RatingOrderProductComponentsDialog dialog) {
            injectRatingProduct(dialog);
        }

        @Override
        public void inject(TagsDialog dialog) {
            injectTags(dialog);
        }

        @Override
        public void inject(TopDishesDialog dialog) {
            injectTopDishes(dialog);
        }

        @Override
        public void inject(SortCatalogDialog dialog) {
            injectSortCatalog(dialog);
        }

        @Override
        public void inject(SearchDishDialog dialog) {
            // SearchDishDialog goes to injectDialog, whose name does not mention search.
            injectDialog(dialog);
        }

        @Override
        public void inject(SelectAddressOnMapFragment fragment) {
            injectSelectAddressOnMap(fragment);
        }

        /**
         * StartupDialog receives only the base dialog navigator and router, with no presenter and
         * no app router.
         */
        @Override
        public void inject(StartupDialog dialog) {
            injectStartupDialog(dialog);
        }

        @Override
        public void inject(ReferralSystemFlowFragment fragment) {
            injectReferralSystem(fragment);
        }

        @Override
        public void inject(SelectDeliverySearchDialog dialog) {
            injectSelectDeliverySearch(dialog);
        }

        @Override
        public void inject(SelectCityDialog dialog) {
            injectSelectCity(dialog);
        }

        /**
         * Sets base-class members first, through BaseDialogMembersInjector, then the dialog's own
         * app router and a new AgreementPresenter. Each call builds a fresh presenter and
         * AcceptAgreementUseCase, so reinjecting a dialog replaces its presenter.
         */
        public final AgreementDialog injectAgreement(AgreementDialog instance) {
            // checkNotNullFromComponent throws NullPointerException when appComponent returns
            // null, so a missing navigator stops injection here instead of surfacing later inside
            // the dialog.
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            // The cached AppRouter, so this dialog and every other screen injected by this
            // component hold the same router object.
            AgreementDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            AgreementDialogMembersInjector.injectPresenter(instance, createAgreementPresenter());
            return instance;
        }

        /**
         * Filled through BaseFragmentMembersInjector with router before navigator, the reverse of
         * the dialog helpers. It then gets the cached AppRouter and LoginHolder and no presenter.
         */
        public final AddressDialog injectAddress(AddressDialog instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            AddressDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            AddressDialogMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            return instance;
        }

        /**
         * Same shape as injectAddress: base fragment router and navigator, then the cached
         * AppRouter and LoginHolder, with no presenter.
         */
        public final BonusDetailsFragment2 injectSupplement(BonusDetailsFragment2 instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BonusDetailsFragment2MembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            BonusDetailsFragment2MembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            return instance;
        }

        /**
         * BranoNexInfoPresenter is built with its no-argument constructor, so it takes nothing
         * from either component.
         */
        public final BranoNexInfoDialog injectBranoNexInfo(BranoNexInfoDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BonusProgramInfoDialogMembersInjector.injectPresenter(instance, new BranoNexInfoPresenter());
            BonusProgramInfoDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            return instance;
        }

        /**
         * Gets no app router. Its presenter is built from a composite cancel use case and a
         * cancel-reasons use case, both new on each injection.
         */
        public final CancelOrderDialog injectCancelOrder(CancelOrderDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            CancelOrderDialogMembersInjector.injectPresenter(instance, createCancelOrderDialogPresenter());
            return instance;
        }

        /**
         * Same four members as injectAddress and no presenter.
         */
        public final CartHistoryDialog injectCartHistory(CartHistoryDialog instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            CartHistoryMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            CartHistoryMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            return instance;
        }

        /**
         * Takes the widest set of dialog members. The router goes both to the base dialog setter
         * and to CartItemMembersInjector, each from its own getRouter() call, followed by image
         * loader, app router, app cache and a new CartItemPresenter.
         */
        public final CartItemDialog injectCartItem(CartItemDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            CartItemMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            CartItemMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            CartItemMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            CartItemMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            // The presenter is built last. createCartItemPresenter calls appComponent getters
            // itself, so a null cart repository or navigator makes this line throw after the other
            // fields are already set.
            CartItemMembersInjector.injectPresenter(instance, createCartItemPresenter());
            return instance;
        }

        /**
         * Base dialog members plus a new ChangeIngredientsPresenter built from three cart use
         * cases; there is no app router.
         */
        public final ChangeIngredientsDialog injectChangeIngredients(ChangeIngredientsDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            ChangeIngredientsMembersInjector.injectPresenter(instance, createChangeIngredientsPresenter());
            return instance;
        }

        /**
         * Base dialog members and a presenter that needs seven new use cases, covering address,
         * city, cart, config, delivery-zone check, cart address and delivery types.
         */
        public final CartDetailsSelectAddressDialog injectCartDetailsSelectAddress(
            CartDetailsSelectAddressDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            CartDetailsSelectAddressMembersInjector.injectPresenter(instance, createCartDetailsSelectAddressPresenter());
            return instance;
        }

        /**
         * BaseScreen members go in cache, image loader, router, navigator order. The router is
         * then set again through CourierPositionFragmentMembersInjector from a second getRouter()
         * call, followed by the app router and presenter.
         */
        public final CourierPositionFragment injectCourierPosition(CourierPositionFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            CourierPositionFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            CourierPositionFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            CourierPositionFragmentMembersInjector.injectPresenter(instance, createCourierPositionPresenter());
            return instance;
        }

        /**
         * Unlike the other screen helpers, this one sets the presenter before the fragment's own
         * router and app router. The presenter holds the cached OrderProductMapper.
         */
        public final FinishedOrderFragment injectFinishedOrder(FinishedOrderFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            FinishedOrderFragmentMembersInjector.injectPresenter(instance, createFinishedOrderPresenter());
            FinishedOrderFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            FinishedOrderFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            return instance;
        }

        /**
         * Also takes a view-model factory. providerFactoryProvider builds a new factory and a new
         * map on each call, so this fragment's factory is a different object from the ones Home,
         * search and bonus details receive.
         */
        public final EditProfileFlowFragment injectEditProfileFlow(EditProfileFlowFragment instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            EditProfileFlowFragmentMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            EditProfileFlowFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            EditProfileFlowFragmentMembersInjector.injectPresenter(instance, createEditProfilePresenter());
            // Called after the presenter is set. The factory's map holds only the
            // SearchDishViewModel and ErrorStateViewModel providers.
            EditProfileFlowFragmentMembersInjector.injectViewModelFactory(instance, providerFactoryProvider());
            return instance;
        }

        /**
         * Base dialog members and an EditAddressesPresenter built from an address-update use case
         * and an address-list use case.
         */
        public final EditAddressesDialog injectEditAddresses(EditAddressesDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            EditAddressesMembersInjector.injectPresenter(instance, createEditAddressesPresenter());
            return instance;
        }

        /**
         * Calls createHomePresenter, which builds nineteen constructor arguments, including a
         * HomeScreenDataSource with its own tree of use cases. This is the heaviest injection in
         * the component.
         */
        public final HomeFragment injectHome(HomeFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            HomeMembersInjector.injectPresenter(instance, createHomePresenter());
            HomeMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            // Same as in injectEditProfileFlow: a fresh ViewModelFactory over the two-entry map.
            HomeMembersInjector.injectViewModelFactory(instance, providerFactoryProvider());
            return instance;
        }

        /**
         * Sets only the presenter. IsAdultDialog gets no BaseDialog navigator or router from this
         * component.
         */
        public final IsAdultDialog injectIsAdult(IsAdultDialog instance) {
            IsAdultMembersInjector.injectPresenter(instance, createIsAdultPresenter());
            return instance;
        }

        /**
         * Combines the base fragment router and navigator with cache, image loader, app router,
         * login holder and a BurgerMenuPresenter. That presenter and its data source together
         * build six new use cases.
         */
        public final MainTabsFragment injectMainTabs(MainTabsFragment instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            MainTabsFragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            MainTabsFragmentMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            MainTabsFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            MainTabsFragmentMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            MainTabsFragmentMembersInjector.injectPresenter(instance, createBurgerMenuPresenter());
            return instance;
        }

        /**
         * BaseScreen members, then the cached app router and a new OrderPresenter with twelve
         * constructor arguments.
         */
        public final OrderFragmentRemake injectOrderFragment(OrderFragmentRemake instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            OrderFragmentRemakeMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            OrderFragmentRemakeMembersInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        /**
         * App cache and router are each set twice, once through the BaseScreen setter and once
         * through the fragment's own setter, and each value comes from a separate getter call.
         */
        public final OrdersHistoryFragment injectOrdersHistory(OrdersHistoryFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            OrdersHistoryFragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            OrdersHistoryFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            OrdersHistoryFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            OrdersHistoryFragmentMembersInjector.injectPresenter(instance, createOrdersHistoryPresenter());
            return instance;
        }

        /**
         * Same members as injectAddress: base fragment router and navigator, cached AppRouter and
         * LoginHolder, no presenter.
         */
        public final PromoDialog injectPromo(PromoDialog instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            PromoDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            PromoDialogMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            return instance;
        }

        /**
         * Filled through BaseDialogMembersInjector like the dialogs, then given the cached app
         * router and a presenter built from order, rating and navigator inputs.
         */
        public final RatingOrderRedesignFragment injectRatingOrder(RatingOrderRedesignFragment instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            RatingOrderRedesignFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            RatingOrderRedesignFragmentMembersInjector.injectPresenter(instance, createRatingOrderRedesignPresenter());
            return instance;
        }

        /**
         * Base fragment members, then login holder before app router, then a presenter that needs
         * five new account and bonus use cases.
         */
        public final RegistrationBonusFragment injectRegistrationBonus(RegistrationBonusFragment instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            RegistrationBonusFragmentMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            RegistrationBonusFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            RegistrationBonusFragmentMembersInjector.injectPresenter(instance, createRegistrationBonusPresenter());
            return instance;
        }

        /**
         * Base fragment members, app router, login holder and a presenter with profile,
         * saved-payment, card-status and bonus-account use cases.
         */
        public final SavedCardsFragment injectSavedCards(SavedCardsFragment instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            SavedCardsFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            SavedCardsFragmentMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            SavedCardsFragmentMembersInjector.injectPresenter(instance, createSavedCardsPresenter());
            return instance;
        }

        /**
         * BaseScreen members, the cached app router and a SavedAddressesPresenter that checks
         * delivery addresses and lists them.
         */
        public final SavedAddressesRedesignFragment injectSavedAddresses(
            SavedAddressesRedesignFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            SavedAddressesRedesignFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            SavedAddressesRedesignFragmentMembersInjector.injectPresenter(instance, createSavedAddressesPresenter());
            return instance;
        }

        /**
         * Gets a presenter made with its no-argument constructor, so it takes nothing from either
         * component beyond the base navigator and router, and no app router.
         */
        public final RatingOrderProductComponentsDialog injectRatingProduct(
            RatingOrderProductComponentsDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            RatingOrderProductComponentsDialogMembersInjector.injectPresenter(instance, new RatingOrderProductComponentsPresenter());
            return instance;
        }

        /**
         * Base dialog members and a TagsDialogPresenter that reads item and filter tags from the
         * menu repository.
         */
        public final TagsDialog injectTags(TagsDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            TagsMembersInjector.injectPresenter(instance, createTagsDialogPresenter());
            return instance;
        }

        /**
         * Base dialog members and a TopDishesDialogPresenter. That presenter builds its own
         * AdultAcceptanceSubject rather than reading adultAcceptanceSubjectProvider.
         */
        public final TopDishesDialog injectTopDishes(TopDishesDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            TopDishesMembersInjector.injectPresenter(instance, createTopDishesDialogPresenter());
            return instance;
        }

        /**
         * Base dialog members and a presenter pairing the set-sort and get-sort-types use cases.
         */
        public final SortCatalogDialog injectSortCatalog(SortCatalogDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            SortCatalogMembersInjector.injectPresenter(instance, createSortCatalogPresenter());
            return instance;
        }

        /**
         * Gets no presenter; its screen logic comes from the view-model factory, whose map
         * supplies SearchDishViewModel through the factory-built provider from initialize.
         */
        public final SearchDishDialog injectDialog(SearchDishDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            SearchDishDialogMembersInjector.injectViewModelFactory(instance, providerFactoryProvider());
            SearchDishDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            return instance;
        }

        /**
         * BaseScreen members, the router a second time through SelectAddressOnMapMembersInjector,
         * then the app router and a presenter that also takes the map repository directly.
         */
        public final SelectAddressOnMapFragment injectSelectAddressOnMap(
            SelectAddressOnMapFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            SelectAddressOnMapMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            SelectAddressOnMapMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            SelectAddressOnMapMembersInjector.injectPresenter(instance, createSelectAddressOnMapPresenter());
            return instance;
        }

        public final StartupDialog injectStartupDialog(StartupDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            return instance;
        }

        /**
         * Base fragment members, app router, login holder and a presenter whose only input is the
         * cached ReviewMapper.
         */
        public final ReferralSystemFlowFragment injectReferralSystem(ReferralSystemFlowFragment instance) {
            BaseFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseFragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            ReferralSystemFlowFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            ReferralSystemFlowFragmentMembersInjector.injectLoginHolder(instance, providesLoginHolderProvider.get());
            ReferralSystemFlowFragmentMembersInjector.injectPresenter(instance, createReferralSystemPresenter());
            return instance;
        }

        /**
         * Base dialog members and a presenter built from cities, delivery-address check, address
         * lookup and the cached PlaceholderMapper; there is no app router.
         */
        public final SelectDeliverySearchDialog injectSelectDeliverySearch(
            SelectDeliverySearchDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            SelectDeliverySearchMembersInjector.injectPresenter(instance, createSelectDeliverySearchPresenter());
            return instance;
        }

        /**
         * Base dialog members, the cached app router and a presenter that reads the city list and
         * sets the cart city.
         */
        public final SelectCityDialog injectSelectCity(SelectCityDialog instance) {
            BaseDialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BaseDialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            SelectCityDialogMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            SelectCityDialogMembersInjector.injectPresenter(instance, createSelectCityPresenter());
            return instance;
        }

        /**
         * Fourth caller of providerFactoryProvider, after EditProfileFlow, Home and search. As in
         * the others, it receives a new factory object.
         */
        public final BonusDetailsFragment injectBonusDetails(BonusDetailsFragment instance) {
            BaseScreenMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseScreenMembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            BaseScreenMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
            BaseScreenMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
            BonusDetailsFragmentMembersInjector.injectAppRouter(instance, providesAppRouterProvider.get());
            BonusDetailsFragmentMembersInjector.injectPresenter(instance, createBonusDetailsPresenter());
            BonusDetailsFragmentMembersInjector.injectViewModelFactory(instance, providerFactoryProvider());
            return instance;
        }

        /**
         * Builds a new ViewModelFactory around a new map on every call. Only the providers inside
         * the map persist, and neither is DoubleCheck-wrapped, so each view-model request goes
         * back to its factory.
         */
        public ViewModelFactory providerFactoryProvider() {
            return new ViewModelFactory(createMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Returns an ImmutableMap with exactly two entries. ImmutableMap.of throws
         * IllegalArgumentException on a repeated key and NullPointerException on a null value, so
         * calling this before initialize has set both providers fails.
         */
        public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> createMapOfClassOfAndProviderOfViewModel(
            ) {
            // The raw javax.inject.Provider casts let the typed providers sit under the
            // Provider<ViewModel> value type. A new view model needs its own key, provider field
            // and cast added here, and ImmutableMap.of accepts at most five pairs.
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(SearchDishViewModel.class, (javax.inject.Provider) searchDishViewModelProvider, ErrorStateViewModel.class, (javax.inject.Provider) errorStateViewModelProvider);
        }

        /**
         * Each create method builds a new presenter from new use cases on every call. Only values
         * read through the DoubleCheck mapper providers are shared between presenters.
         */
        public AgreementPresenter createAgreementPresenter() {
            return new AgreementPresenter(newAcceptAgreementUseCase());
        }

        /**
         * The presenter takes four arguments. BurgerMenuDataSource adds GetUserInfoUseCase,
         * ObserveCartUseCase and GetCurrentCityUseCase, so one call creates six use cases plus the
         * data source.
         */
        public BurgerMenuPresenter createBurgerMenuPresenter() {
            return new BurgerMenuPresenter(newGetUserFromLocalUseCase(), newGetDeliveryAddressUseCase(), newObserveUserChangesUseCase(), newBurgerMenuDataSource());
        }

        /**
         * Both use cases read the user repository. The history one also reads the settings
         * repository.
         */
        public BonusDetailsPresenter createBonusDetailsPresenter() {
            return new BonusDetailsPresenter(newGetBonusHistoryUseCase(), newGetProfileUseCase());
        }

        /**
         * The cancel use case is composite: newCancelOrderWithUserUpdateUseCase builds its own
         * CancelOrderUseCase and UpdateUserUseCase.
         */
        public CancelOrderDialogPresenter createCancelOrderDialogPresenter() {
            return new CancelOrderDialogPresenter(newCancelOrderWithUserUpdateUseCase(), newGetCancelReasonsUseCase());
        }

        /**
         * Seven new use cases, in the exact order of the presenter's constructor. Both
         * GetAddressUseCase and GetCurrentCityUseCase take only the io scheduler.
         */
        public CartDetailsSelectAddressPresenter createCartDetailsSelectAddressPresenter() {
            return new CartDetailsSelectAddressPresenter(newGetAddressUseCase(), newGetCurrentCityUseCase(), newGetLastObtainedCartUseCase(), newGetAppConfigUseCase(), newCheckDeliveryZoneUseCase(), newSetCartAddressUseCase(), newGetAvailableDeliveryTypesUseCase());
        }

        /**
         * The cart repository reaches this presenter four ways: directly from appComponent, and
         * inside CartByIdUseCase, CartWithCommentsUseCase and UpdateItemComments. The
         * CatalogItemMapper is made new each time, unlike the cached mappers.
         */
        public CartItemPresenter createCartItemPresenter() {
            return new CartItemPresenter(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), newCartByIdUseCase(), newGetItemTagsUseCase(), newGetFilterTagsUseCase(), new CatalogItemMapper(), Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), newCartWithCommentsUseCase(), newUpdateItemComments());
        }

        /**
         * All three use cases are built over the cart repository with io and main schedulers.
         */
        public ChangeIngredientsPresenter createChangeIngredientsPresenter() {
            return new ChangeIngredientsPresenter(newCartByIdUseCase(), newRemoveCartItems(), newReplaceOrderItems());
        }

        /**
         * Combines a map-repository location use case with order-status and contacts use cases,
         * the latter reading the city repository.
         */
        public CourierPositionPresenter createCourierPositionPresenter() {
            return new CourierPositionPresenter(newGetCourierLocationUseCase(), newGetOrderStatusUseCase(), newGetContactsUseCase());
        }

        /**
         * Both inputs read the user repository and take io and main schedulers.
         */
        public EditAddressesPresenter createEditAddressesPresenter() {
            return new EditAddressesPresenter(newUpdateAddressUseCase(), newGetAddressListUseCase());
        }

        /**
         * userMapperProvider is cached, so every EditProfilePresenter from this component shares
         * one UserMapper, while the six use cases are new on each call.
         */
        public EditProfilePresenter createEditProfilePresenter() {
            return new EditProfilePresenter(userMapperProvider.get(), newGetProfileUseCase(), newLogoutUseCase(), newUpdateUserProfileUseCase(), newDeleteUserProfileUseCase(), newGetUserFromLocalUseCase(), newGetAppConfigUseCase());
        }

        /**
         * The OrderMapper is new per call, but the OrderProductMapper comes from the cached
         * provider and is the same object that createOrderPresenter passes on.
         */
        public FinishedOrderPresenter createFinishedOrderPresenter() {
            return new FinishedOrderPresenter(newGetOrderUseCase(), newGetCartUseCase(), new OrderMapper(), orderProductMapperProvider.get());
        }

        /**
         * Argument order must match the constructor exactly. ObserveUserChangesUseCase is built
         * here and again inside newHomeScreenDataSource, so the presenter and its data source hold
         * two separate instances.
         */
        public HomePresenter createHomePresenter() {
            return new HomePresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), new CatalogMapper(), newCartWithCommentsUseCase(), newUpdateItemComments(), newGetSettingsUseCase(), newGetDeliveryAddressUseCase(), newObserveOrdersUseCase(), newGetDiscountUseCase(), newSortedCatalogSubject(), newGetCurrentOrderUseCase(), newGetUserAddressesUseCase(), newGetAddressUseCase(), newGetAvailableDeliveryTypesUseCase(), newHomeScreenDataSource(), newObserveCityUseCase(), newGetAppConfigUseCase(), newObserveUserChangesUseCase());
        }

        /**
         * One use case over the user repository and io scheduler, with no main scheduler.
         */
        public IsAdultPresenter createIsAdultPresenter() {
            return new IsAdultPresenter(newAcceptAdultUseCase());
        }

        /**
         * Twelve arguments. The OrderProductMapper is the cached one, and GetOrderOrCurrentUseCase
         * builds its own status and by-id use cases, so the order repository reaches this
         * presenter through several objects.
         */
        public OrderPresenter createOrderPresenter() {
            return new OrderPresenter(Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), newGetOrderOrCurrentUseCase(), newGetCourierLocationUseCase(), newGetContactsUseCase(), newGetOrderProgressUseCase(), orderProductMapperProvider.get(), new OrderMapper(), newGetUserFromLocalUseCase(), newGetCartUseCase(), newObserveOrdersUseCase(), newGetUserAddressesUseCase());
        }

        /**
         * Four use cases. GetOrderByIdUseCase takes only the io scheduler, while the other three
         * also take the main scheduler.
         */
        public OrdersHistoryPresenter createOrdersHistoryPresenter() {
            return new OrdersHistoryPresenter(newGetOrderListUseCase(), newGetCartUseCase(), newObserveOrdersUseCase(), newGetOrderByIdUseCase());
        }

        /**
         * A new RatingMapper each time, together with the navigator read straight from
         * appComponent.
         */
        public RatingOrderRedesignPresenter createRatingOrderRedesignPresenter() {
            return new RatingOrderRedesignPresenter(newGetOrderUseCase(), newRateOrderUseCase(), new RatingMapper(), Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
        }

        /**
         * Takes only the cached ReviewMapper, so every ReferralSystemPresenter in one component
         * shares it.
         */
        public ReferralSystemPresenter createReferralSystemPresenter() {
            return new ReferralSystemPresenter(provideReviewMapperProvider.get());
        }

        /**
         * Five use cases. Profile, bonus-account and registration read the user repository, and
         * bonus rules reads the settings repository.
         */
        public RegistrationBonusPresenter createRegistrationBonusPresenter() {
            return new RegistrationBonusPresenter(newGetBonusInfoUseCase(), newGetProfileUseCase(), newGetBonusAccountUseCase(), newRegistrationUseCase(), newGetBonusRulesUseCase());
        }

        /**
         * Shares no object with SelectDeliverySearchPresenter even though both use
         * CheckDeliveryAddressUseCase; each call builds its own.
         */
        public SavedAddressesPresenter createSavedAddressesPresenter() {
            return new SavedAddressesPresenter(newCheckDeliveryAddressUseCase(), newGetAddressListUseCase());
        }

        /**
         * All four inputs read the user repository and take both schedulers.
         */
        public SavedCardsPresenter createSavedCardsPresenter() {
            return new SavedCardsPresenter(newGetProfileUseCase(), newGetSavedPaymentUseCase(), newCardStatusUseCase(), newGetBonusAccountUseCase());
        }

        /**
         * Uses the map repository four times: directly from appComponent and inside
         * SelectAddressUseCase, ReverseGeocodeUseCase and GetDeliveryZonesUseCase. Analytics comes
         * last, after the map repository.
         */
        public SelectAddressOnMapPresenter createSelectAddressOnMapPresenter() {
            return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), newSelectAddressUseCase(), newReverseGeocodeUseCase(), newSetCartAddressUseCase(), newGetDeliveryZonesUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
        }

        /**
         * The CityAreaMapper is the cached one, and both use cases are new.
         */
        public SelectCityPresenter createSelectCityPresenter() {
            return new SelectCityPresenter(newGetCityListUseCase(), cityAreaMapperProvider.get(), newSetCartCityUseCase());
        }

        /**
         * The PlaceholderMapper is read from its cached provider, and the three use cases are new.
         */
        public SelectDeliverySearchPresenter createSelectDeliverySearchPresenter() {
            return new SelectDeliverySearchPresenter(newGetCitiesUseCase(), newCheckDeliveryAddressUseCase(), newAddressLookupUseCase(), placeholderMapperProvider.get());
        }

        /**
         * Both use cases read the menu repository.
         */
        public SortCatalogPresenter createSortCatalogPresenter() {
            return new SortCatalogPresenter(newSetSortTypeUseCase(), newGetSortTypesUseCase());
        }

        /**
         * Item and filter tag use cases, both over the menu repository.
         */
        public TagsDialogPresenter createTagsDialogPresenter() {
            return new TagsDialogPresenter(newGetItemTagsUseCase(), newGetFilterTagsUseCase());
        }

        /**
         * Builds its own AdultAcceptanceSubject through newAdultAcceptanceSubject rather than
         * through adultAcceptanceSubjectProvider, so it is a different object from the one the
         * search view model receives.
         */
        public TopDishesDialogPresenter createTopDishesDialogPresenter() {
            return new TopDishesDialogPresenter(newObserveCartUseCase(), newGetTopDishesUseCase(), new CatalogMapper(), newCartWithCommentsUseCase(), newUpdateItemComments(), newAdultAcceptanceSubject(), Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
        }

        /**
         * Each new method constructs a use case from appComponent getters and checks every
         * returned dependency for null. Schedulers follow the constructor's order, io before main,
         * in every one except newObserveOrdersUseCase. This one takes six arguments across map,
         * city, cart and user repositories.
         */
        public SelectAddressUseCase newSelectAddressUseCase() {
            return new SelectAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Takes only the io scheduler. It is used by OrdersHistoryPresenter and inside
         * GetOrderOrCurrentUseCase.
         */
        public GetOrderByIdUseCase newGetOrderByIdUseCase() {
            return new GetOrderByIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetOrderUseCase newGetOrderUseCase() {
            return new GetOrderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetOrderListUseCase newGetOrderListUseCase() {
            return new GetOrderListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetCitiesUseCase newGetCitiesUseCase() {
            return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetCurrentOrderUseCase newGetCurrentOrderUseCase() {
            return new GetCurrentOrderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Same inputs as adultAcceptanceSubjectProvider but read straight from appComponent. Each
         * call returns a new subject, so HomeScreenDataSource and TopDishesDialogPresenter each
         * hold their own.
         */
        public AdultAcceptanceSubject newAdultAcceptanceSubject() {
            return new AdultAcceptanceSubject(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        /**
         * Reads the settings repository, not the user repository, despite the user-related result
         * type.
         */
        public GetUserFromLocalUseCase newGetUserFromLocalUseCase() {
            return new GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public ObserveCartUseCase newObserveCartUseCase() {
            return new ObserveCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        /**
         * Used only inside HomeScreenDataSource. It takes the settings repository and the io
         * scheduler.
         */
        public GetInfoUseCase newGetInfoUseCase() {
            return new GetInfoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public UpdateUserProfileUseCase newUpdateUserProfileUseCase() {
            return new UpdateUserProfileUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public RegistrationUseCase newRegistrationUseCase() {
            return new RegistrationUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetBonusRulesUseCase newGetBonusRulesUseCase() {
            return new GetBonusRulesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Used by presenters. The search view model gets its instance from
         * cartWithCommentsUseCaseProvider instead, with the same three inputs.
         */
        public CartWithCommentsUseCase newCartWithCommentsUseCase() {
            return new CartWithCommentsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads both menu and cart repositories with only the io scheduler, and is used inside
         * HomeScreenDataSource.
         */
        public CatalogStateLoader newCatalogStateLoader() {
            return new CatalogStateLoader(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public AddressLookupUseCase newAddressLookupUseCase() {
            return new AddressLookupUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public ReplaceOrderItems newReplaceOrderItems() {
            return new ReplaceOrderItems(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetTopDishesUseCase newGetTopDishesUseCase() {
            return new GetTopDishesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        // Takes the main scheduler before the io scheduler.
        public ObserveOrdersUseCase newObserveOrdersUseCase() {
            // Both scheduler parameters have the type Scheduler, so the compiler cannot catch a
            // swap here. This argument order has to be kept in step with the ObserveOrdersUseCase
            // constructor by hand.
            return new ObserveOrdersUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetAddressUseCase newGetAddressUseCase() {
            return new GetAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public CheckDeliveryAddressUseCase newCheckDeliveryAddressUseCase() {
            return new CheckDeliveryAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetProfileUseCase newGetProfileUseCase() {
            return new GetProfileUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Composite: builds a new CancelOrderUseCase over the order repository with both
         * schedulers and a new UpdateUserUseCase with the io scheduler only, then passes its own
         * io scheduler as well.
         */
        public CancelOrderWithUserUpdateUseCase newCancelOrderWithUserUpdateUseCase() {
            return new CancelOrderWithUserUpdateUseCase(newCancelOrderUseCase(), newUpdateUserUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetBonusAccountUseCase newGetBonusAccountUseCase() {
            return new GetBonusAccountUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public UpdateItemComments newUpdateItemComments() {
            return new UpdateItemComments(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public CancelOrderUseCase newCancelOrderUseCase() {
            return new CancelOrderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * One of the few use cases that reads both the user and settings repositories.
         */
        public GetBonusHistoryUseCase newGetBonusHistoryUseCase() {
            return new GetBonusHistoryUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public RemoveCartItems newRemoveCartItems() {
            return new RemoveCartItems(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads user and settings repositories with the io scheduler only.
         */
        public GetUserAddressesUseCase newGetUserAddressesUseCase() {
            return new GetUserAddressesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public DeleteUserProfileUseCase newDeleteUserProfileUseCase() {
            return new DeleteUserProfileUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads user and settings repositories and takes both schedulers.
         */
        public GetDiscountUseCase newGetDiscountUseCase() {
            return new GetDiscountUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetCartUseCase newGetCartUseCase() {
            return new GetCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Nine constructor arguments, eight of them new objects from other new methods. One call
         * creates a whole tree: two catalog loaders, cart observer, stories, info, user-change
         * observer, top dishes and an adult-acceptance subject.
         */
        public HomeScreenDataSource newHomeScreenDataSource() {
            return new HomeScreenDataSource(newCatalogStateLoader(), newObserveCartUseCase(), newGetStoriesUseCase(), newGetInfoUseCase(), newObserveUserChangesUseCase(), newGetTopDishesUseCase(), newCatalogLoader(), newAdultAcceptanceSubject(), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public CatalogLoader newCatalogLoader() {
            return new CatalogLoader(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public RateOrderUseCase newRateOrderUseCase() {
            return new RateOrderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Composite of a new GetOrderStatusUseCase and a new GetOrderByIdUseCase, with no
         * scheduler of its own.
         */
        public GetOrderOrCurrentUseCase newGetOrderOrCurrentUseCase() {
            return new GetOrderOrCurrentUseCase(newGetOrderStatusUseCase(), newGetOrderByIdUseCase());
        }

        public GetAddressListUseCase newGetAddressListUseCase() {
            return new GetAddressListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetSavedPaymentUseCase newGetSavedPaymentUseCase() {
            return new GetSavedPaymentUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public SetCartCityUseCase newSetCartCityUseCase() {
            return new SetCartCityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads map and order repositories with both schedulers.
         */
        public GetOrderProgressUseCase newGetOrderProgressUseCase() {
            return new GetOrderProgressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetDeliveryAddressUseCase newGetDeliveryAddressUseCase() {
            return new GetDeliveryAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public SetSortTypeUseCase newSetSortTypeUseCase() {
            return new SetSortTypeUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public SortedCatalogSubject newSortedCatalogSubject() {
            return new SortedCatalogSubject(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public ReverseGeocodeUseCase newReverseGeocodeUseCase() {
            return new ReverseGeocodeUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads cart and menu repositories. It is shared in kind, though not by instance, between
         * the map address presenter and the cart address presenter.
         */
        public SetCartAddressUseCase newSetCartAddressUseCase() {
            return new SetCartAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads cart and city repositories with only the io scheduler.
         */
        public GetAvailableDeliveryTypesUseCase newGetAvailableDeliveryTypesUseCase() {
            return new GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public AcceptAdultUseCase newAcceptAdultUseCase() {
            return new AcceptAdultUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        /**
         * The only use case here that reads the stories and banner repositories.
         */
        public GetStoriesUseCase newGetStoriesUseCase() {
            return new GetStoriesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoriesRepository()), Preconditions.checkNotNullFromComponent(appComponent.getBannerRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetBonusInfoUseCase newGetBonusInfoUseCase() {
            return new GetBonusInfoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetUserInfoUseCase newGetUserInfoUseCase() {
            return new GetUserInfoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Builds three new use cases and passes its own io scheduler. It is consumed only by
         * createBurgerMenuPresenter.
         */
        public BurgerMenuDataSource newBurgerMenuDataSource() {
            return new BurgerMenuDataSource(newGetUserInfoUseCase(), newObserveCartUseCase(), newGetCurrentCityUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public CardStatusUseCase newCardStatusUseCase() {
            return new CardStatusUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetItemTagsUseCase newGetItemTagsUseCase() {
            return new GetItemTagsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public LogoutUseCase newLogoutUseCase() {
            return new LogoutUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetFilterTagsUseCase newGetFilterTagsUseCase() {
            return new GetFilterTagsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public UpdateAddressUseCase newUpdateAddressUseCase() {
            return new UpdateAddressUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetSortTypesUseCase newGetSortTypesUseCase() {
            return new GetSortTypesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Takes only the io scheduler, and appears only inside
         * newCancelOrderWithUserUpdateUseCase.
         */
        public UpdateUserUseCase newUpdateUserUseCase() {
            return new UpdateUserUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetCityListUseCase newGetCityListUseCase() {
            return new GetCityListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public ObserveUserChangesUseCase newObserveUserChangesUseCase() {
            return new ObserveUserChangesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public ObserveCityUseCase newObserveCityUseCase() {
            return new ObserveCityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetCourierLocationUseCase newGetCourierLocationUseCase() {
            return new GetCourierLocationUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public CheckDeliveryZoneUseCase newCheckDeliveryZoneUseCase() {
            return new CheckDeliveryZoneUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetOrderStatusUseCase newGetOrderStatusUseCase() {
            return new GetOrderStatusUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetSettingsUseCase newGetSettingsUseCase() {
            return new GetSettingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetCurrentCityUseCase newGetCurrentCityUseCase() {
            return new GetCurrentCityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetContactsUseCase newGetContactsUseCase() {
            return new GetContactsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetCancelReasonsUseCase newGetCancelReasonsUseCase() {
            return new GetCancelReasonsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCityRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public AcceptAgreementUseCase newAcceptAgreementUseCase() {
            return new AcceptAgreementUseCase(Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        public GetLastObtainedCartUseCase newGetLastObtainedCartUseCase() {
            return new GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public CartByIdUseCase newCartByIdUseCase() {
            return new CartByIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Reads the settings repository with only the io scheduler. It is used by the cart
         * address, edit profile and home presenters.
         */
        public GetAppConfigUseCase newGetAppConfigUseCase() {
            return new GetAppConfigUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        public GetDeliveryZonesUseCase newGetDeliveryZonesUseCase() {
            return new GetDeliveryZonesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getMapRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Forwards each get() to appComponent.getNavigator() without caching, so a navigator that
         * appComponent replaces is seen on the next get().
         */
        public static final class NavigatorProvider implements Provider<ConfigurableReporter> {
            public final AppComponent appComponent;

            public NavigatorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConfigurableReporter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
            }
        }

        /**
         * Every forwarding provider from here down has this shape: it keeps the AppComponent and
         * calls one getter on each get(). A null from that getter surfaces as NullPointerException
         * at the moment a dependent object is built.
         */
        public static final class CartRepositoryProvider implements Provider<CartRepository> {
            public final AppComponent appComponent;

            public CartRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
            }
        }

        public static final class MenuRepositoryProvider implements Provider<MenuRepository> {
            public final AppComponent appComponent;

            public MenuRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MenuRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMenuRepository());
            }
        }

        public static final class UserRepositoryProvider implements Provider<UserRepository> {
            public final AppComponent appComponent;

            public UserRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
            }
        }

        /**
         * Shares the Provider<Scheduler> type with MainSchedulerProvider below. The class name is
         * the only thing that tells them apart when they are passed to factories.
         */
        public static final class IoSchedulerProvider implements Provider<Scheduler> {
            public final AppComponent appComponent;

            public IoSchedulerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
            }
        }

        /**
         * Forwards to getMainScheduler(); it is read by the cart use-case providers in initialize.
         */
        public static final class MainSchedulerProvider implements Provider<Scheduler> {
            public final AppComponent appComponent;

            public MainSchedulerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
            }
        }

        /**
         * Forwards to getConnectionManager(); errorStateViewModelProvider is its only user.
         */
        public static final class ConnectionManagerProvider implements Provider<ConnectionManager> {
            public final AppComponent appComponent;

            public ConnectionManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConnectionManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getConnectionManager());
            }
        }
    }

    /**
     * Collects the three inputs FeatureComponentImpl needs. The setters can be called in any order
     * and more than once, and the last value set wins.
     */
    public static final class FeatureComponentsBuilder {
        /**
         * The public fields can be assigned directly, which skips the setters' null check. build()
         * still rejects a field left null.
         */
        public CartModule module;

        public AppComponent appDependencies;

        public BaseComponent activityDependencies;

        public FeatureComponentsBuilder() {
        }

        public FeatureComponentsBuilder module(CartModule module) {
            // checkNotNull throws NullPointerException immediately, so a null module fails at this
            // call rather than at build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public FeatureComponentsBuilder setAppDependencies(AppComponent appDependencies) {
            // Same immediate null check. This value becomes the appComponent field, which every
            // factory method reads.
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }

        public FeatureComponentsBuilder setActivityDependencies(
            BaseComponent activityDependencies) {
            // Same null check. This value becomes the baseComponent field, which supplies every
            // router.
            this.activityDependencies = Preconditions.checkNotNull(activityDependencies);
            return this;
        }

        /**
         * Throws IllegalStateException naming the first unset input, checked in module, app,
         * activity order. If only setAppDependencies was called, for example, the error names
         * CartModule.
         */
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(module, CartModule.class);
            Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
            Preconditions.checkBuilderRequirement(activityDependencies, BaseComponent.class);
            // Each build() returns a new component, so calling it twice gives two separate sets of
            // cached AppRouter, LoginHolder and mapper instances.
            return new FeatureComponentImpl(
                module,
                appDependencies,
                activityDependencies);
        }
    }
}
