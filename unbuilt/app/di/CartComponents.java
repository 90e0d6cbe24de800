/*
 * Builds the object graph for the cart, checkout, address and payment screens. A builder collects
 * a CartModule, an AppComponent and a parent BaseComponent, and CartComponentImpl turns them into
 * ready-to-use screens. Each inject call first sets a screen's navigator and router through shared
 * base injectors, then gives it a presenter from a factory method, which calls further factory
 * methods for its use cases. Services come from AppComponent and the Router from the parent, and
 * both are null-checked on every fetch; a few mappers and module values are cached once per
 * component behind Dagger's DoubleCheck. Presenters and use cases from the factory methods are
 * created anew on each call, so two screens never share one of those objects.
 */
package app.di;

import additional.AdditionalProductMapper;
import additional.AdditionalProductMapperFactory;
import additionaldialog.CartAdditionalMembersInjector;
import address.AddressStateUseCase;
import address.DeliveryRepository;
import adult.IsAdultMembersInjector;
import bank.GetSbpMembersUseCase;
import app.view.base.BaseFragment;
import base.DialogMembersInjector;
import base.FragmentMembersInjector;
import base.ItemMembersInjector;
import bonuses.BonusesAndPromocodesMembersInjector;
import card.ChooseCardMembersInjector;
import app.cart2.ApplyBonusesUseCase;
import app.cart2.ApplyDeliveryAddress;
import app.cart2.ApplyItemQuantities;
import app.cart2.ApplyPaymentUseCase;
import app.cart2.CartByCodeUseCase;
import app.cart2.CartByCommentIdsUseCase;
import cart.CartItemIngredientsUseCase;
import app.cart2.CartWithCommentsUseCase;
import cart.ChangeIngredientsUseCase;
import app.cart2.DeleteCartUseCase;
import app.cart2.GetCacheAndCartUseCase;
import app.cart2.GetCacheUseCase;
import app.cart2.GetCartUseCase;
import app.cart2.IsOrderTypeAvailable;
import app.cart2.LoadCartById;
import app.cart2.LoadCartFromItems;
import app.cart2.PlaceOrder;
import app.cart2.PlaceScheduledOrder;
import app.cart2.RefreshCartUseCase;
import app.cart2.UpdateCartDetailsUseCase;
import app.cart2.UpdateItemComments;
import cartdetails.CartDetailsInteractor;
import catalog.AdditionalSalesUseCase;
import catalog.ItemPriceUseCase;
import catalog.ItemUseCase;
import city.SelectCityMembersInjector;
import closestself.DeliveryClosestSelfMembersInjector;
import compensation.CompensationMembersInjector;
import connectivity.AddressValidatorUseCase;
import connectivity.DeliveryAvailabilityUseCase;
import connectivity.GetSettingsUseCase;
import connectivity.GetUserAddressesUseCase;
import connectivity.UpdateUserUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datetime.SelectDateTimeMembersInjector;
import delivery.CartDeliveryMembersInjector;
import details.CartDetailsMembersInjector;
import detailsitem.CartDetailsItemFragment;
import detailsitem.CartDetailsItemMembersInjector;
import geo.MapUseCase;
import geo.SearchRepository;
import history.GetCurrentOrderUseCase;
import ingredients.ChangeIngredientsMembersInjector;
import checkout2.CheckoutInteractor;
import item.CartItemMembersInjector;
import location.AddressRepository;
import location.MapPresenterUseCase;
import location.ZoneUseCase;
import map.SelectAddressOnMapMembersInjector;
import app.mapper.CatalogItemMapper;
import app.mapper.CityAreaMapper;
import mapper.CityAreaMapperFactory;
import app.mapper.PaymentTypeMapper;
import mapper.PaymentTypeMapperFactory;
import app.mapper.PlaceholderMapper;
import mapper.PlaceholderMapperFactory;
import app.mapper.PromoEventMapper;
import mapper.PromoEventMapperFactory;
import app.mapper.UserMapper;
import mapper.UserMapperFactory;
import module.CartModule;
import module.CartModule_ProvideAppRouterFactory;
import module.CartModule_ProvideBaseFragmentFactory;
import module.CartModule_ProvideLoginHolderFactory;
import navigation.AppRouter;
import navigation.LoginHolder;
import options.CartItemUseCase;
import order.CartSubject;
import order.CartSubject2;
import order.CartTimeUseCase;
import order.GetAvailableDeliveryTypesUseCase;
import order.GetDeliveryCartUseCase;
import order.GetDetailsCartUseCase;
import order.GetLastObtainedCartUseCase;
import order.ObtainCartUseCase;
import app.mapper2.OrderMapper;
import partial.PartialPaymentMembersInjector;
import payment.CartChangeMembersInjector;
import payment.CartPaymentMembersInjector;
import usecase.GetRestaurantListUseCase;
import profile.CartCacheUseCase;
import app.domain.usecase.GetUserFromLocalUseCase;
import app.domain.usecase.ObserveUserChangesUseCase;
import profile.SearchDataUseCase;
import profile.SearchResultDataUseCase;
import app.promo2.PromoMapper;
import promoconfirmation.PromoConfirmationMembersInjector;
import promoevent.PresenterProvider;
import promo.dialog.PromoEventDialog;
import promoevent.PromoEventMembersInjector;
import promoevent.PromoEventNotifyModule;
import promoevent.PromoEventPresenterFactory;
import app.repository2.CartRepository;
import app.usecase.RestaurantUseCase;
import app.usecase.RestaurantsByCityUseCase;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentPresenter;
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment;
import ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog;
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promo_confirmation.PromoConfirmationDialog;
import ru.obterel.android.feature.cart.delivery.dialog.promo_confirmation.PromoConfirmationPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesPresenter;
import ru.obterel.android.feature.cart.details.CartDetailsFragment;
import ru.obterel.android.feature.cart.details.CartDetailsPresenter;
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog;
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsPresenter;
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog;
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimePresenter;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressPresenter;
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultDialog;
import ru.obterel.android.feature.catalog.is_adult_dialog.IsAdultPresenter;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;
import sbp.SbpPaymentMembersInjector;
import search.SelectDeliverySearchMembersInjector;
import selectaddress.CartDetailsSelectAddressMembersInjector;
import shop.SelectedShopUseCase;
import tomorrow.DeliveryTomorrowMembersInjector;
import wallet.PaymentUseCase;
import wallet.SearchResultUseCase;

/**
 * Holds the builder and the component implementation. The builder's constructor is private, so
 * builder() is the only way shown here to get one.
 */
public final class CartComponents {

  /**
   * Returns a new, empty builder on every call, so separate builders never share state.
   */
  public static CartComponentBuilder builder() {
    return new CartComponentBuilder();
  }

  /**
   * Collects the three inputs CartComponentImpl needs. The setters may be called in any order, and
   * calling one again replaces the earlier value, but all three must be set before build().
   */
  public static final class CartComponentBuilder {
    /**
     * Source of the module-provided BaseFragment, AppRouter and LoginHolder; build() passes it on
     * to initialize.
     */
    public CartModule module;

    /**
     * Parent component that supplies the Router injected into each screen except IsAdultDialog.
     */
    public BaseComponent parent;

    /**
     * Supplies the navigator, app cache, settings, schedulers, repositories and other services
     * read by the factory methods.
     */
    public AppComponent appComponent;

    private CartComponentBuilder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a null module fails here and not
     * later inside initialize; returns this so calls can be chained.
     */
    public CartComponentBuilder setModule(CartModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as setModule; the parent is later stored as baseComponent and read on each
     * injection.
     */
    public CartComponentBuilder setParent(BaseComponent parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    /**
     * Same null rule as setModule; this AppComponent feeds initialize and every factory method.
     */
    public CartComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks module, then appComponent, then parent, so when several are unset the error names the
     * first in that order. For example, builder().setModule(m).setParent(p).build() fails naming
     * AppComponent. The constructor receives appComponent before parent, which is not the order of
     * the checks.
     */
    public CartComponent build() {
      Preconditions.checkBuilderRequirement(module, CartModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(parent, BaseComponent.class);
      return new CartComponentImpl(module, appComponent, parent);
    }
  }

  /**
   * Implements each CartComponent inject method and owns the cached providers. Each build() call
   * makes a new instance, and each instance keeps its own cached values, so two components never
   * hand out one cached mapper between them.
   */
  public static final class CartComponentImpl implements CartComponent {
    /**
     * Cached BaseFragment from CartModule; DoubleCheck keeps the first result for the life of this
     * component.
     */
    public Provider<BaseFragment> dispatcherProvider;

    /**
     * Cached AppRouter from CartModule. Every routerProvider.get() in the injectors returns the
     * same object, so CartDeliveryFragment and CartDetailsFragment injected from one component
     * receive one AppRouter.
     */
    public Provider<AppRouter> routerProvider;

    /**
     * Cached LoginHolder from CartModule; CartDetailsItemFragment is the only screen that receives
     * it.
     */
    public Provider<LoginHolder> navigatorProvider;

    /**
     * Uncached bridge to AppComponent.getAppCache(). It lets the PaymentTypeMapper factory take a
     * Provider in place of an AppCache instance.
     */
    public Provider<AppCache> appCacheProvider;

    /**
     * Cached PaymentTypeMapper built from appCacheProvider. Within one component,
     * cartDetailsInteractor() and cartPaymentPresenter() receive the same mapper.
     */
    public Provider<PaymentTypeMapper> cartInteractorProvider;

    /**
     * Cached UserMapper; within one component, cartDetailsInteractor() and chooseCardPresenter()
     * share it.
     */
    public Provider<UserMapper> cardInteractorProvider;

    /**
     * Cached PromoEventMapper; only cartDeliveryPresenter() reads it.
     */
    public Provider<PromoEventMapper> deliveryInteractorProvider;

    /**
     * Cached PlaceholderMapper; only selectDeliveryPresenter() reads it.
     */
    public Provider<PlaceholderMapper> searchInteractorProvider;

    /**
     * Cached CityAreaMapper; only selectCityPresenter() reads it.
     */
    public Provider<CityAreaMapper> cityInteractorProvider;

    /**
     * Cached AdditionalProductMapper; only cartDeliveryAdditionalPresenter() reads it.
     */
    public Provider<AdditionalProductMapper> mapperProvider;

    /**
     * Uncached bridge that returns AppComponent.getCatalogRepository() typed as CartRepository. It
     * feeds promoEventNotifyModule and not the getCartRepository() value that the item use cases
     * receive.
     */
    public Provider<CartRepository> apiProvider;

    /**
     * Created once in initialize from apiProvider and kept so that notificationPresenterProvider
     * can be built from it.
     */
    public PromoEventNotifyModule promoEventNotifyModule;

    /**
     * Not wrapped in DoubleCheck, so nothing here caches its result. Whether each get() returns a
     * new factory depends on PromoEventPresenterFactory.
     */
    public Provider<PresenterProvider.PromoEventPresenter> notificationPresenterProvider;

    public final CartComponentImpl cartComponentImpl = this;

    /**
     * The parent passed to the builder; every injection reads it to fetch the Router.
     */
    public final BaseComponent baseComponent;

    /**
     * Read by the inject and factory methods at call time, so each injection fetches current
     * values from AppComponent and does not reuse values taken during construction.
     */
    public final AppComponent appComponent;

    /**
     * Stores both components before initialize runs. initialize works only from its parameters,
     * but every later inject call depends on these fields.
     */
    public CartComponentImpl(CartModule cartModule, AppComponent appComponent,
        BaseComponent parent) {
      this.baseComponent = parent;
      this.appComponent = appComponent;
      initialize(cartModule, appComponent, parent);
    }

    /**
     * Sets every provider field in one pass, and the order matters. appCacheProvider must exist
     * before PaymentTypeMapperFactory.create receives it. apiProvider, promoEventNotifyModule and
     * notificationPresenterProvider each take the one before, so moving a line above its input
     * would pass null. DoubleCheck wrappers are lazy: nothing inside them is built until the first
     * get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final CartModule cartModule, final AppComponent appComponent,
        final BaseComponent parent) {
      // Module-backed values are wrapped so that only the first result of each CartModule factory
      // is kept and returned afterwards.
      this.dispatcherProvider = DoubleCheck.provider(CartModule_ProvideBaseFragmentFactory.create(cartModule));
      this.routerProvider = DoubleCheck.provider(CartModule_ProvideAppRouterFactory.create(cartModule));
      this.navigatorProvider = DoubleCheck.provider(CartModule_ProvideLoginHolderFactory.create(cartModule));
      // Left uncached: each get() asks AppComponent again and fails if it returns null.
      this.appCacheProvider = new AppCacheProvider(appComponent);
      // Receives the provider assigned on the line above, which is why that assignment has to come
      // first.
      this.cartInteractorProvider = DoubleCheck.provider(PaymentTypeMapperFactory.create(appCacheProvider));
      // The UserMapper, PromoEventMapper, PlaceholderMapper, CityAreaMapper and
      // AdditionalProductMapper factories take no inputs; DoubleCheck gives each a single instance
      // per component.
      this.cardInteractorProvider = DoubleCheck.provider(UserMapperFactory.create());
      this.deliveryInteractorProvider = DoubleCheck.provider(PromoEventMapperFactory.create());
      this.searchInteractorProvider = DoubleCheck.provider(PlaceholderMapperFactory.create());
      this.cityInteractorProvider = DoubleCheck.provider(CityAreaMapperFactory.create());
      this.mapperProvider = DoubleCheck.provider(AdditionalProductMapperFactory.create());
      // Uncached; wraps getCatalogRepository() so the promo module can draw on it as a
      // CartRepository.
      this.apiProvider = new ServiceProvider(appComponent);
      // Created now, during construction, unlike the lazy DoubleCheck providers above, and given
      // apiProvider as its input.
      this.promoEventNotifyModule = PromoEventNotifyModule.create(apiProvider);
      // Built from the module created on the previous line, so these two lines cannot swap places.
      this.notificationPresenterProvider = PromoEventPresenterFactory.create(promoEventNotifyModule);
    }

    /**
     * Each inject override forwards to the matching inject...Members method and ignores the
     * returned instance, because the screen object is filled in place.
     */
    @Override
    public void inject(CartChangeRedesignDialog paymentFragment) {
      injectCartChangeRedesignMembers(paymentFragment);
    }

    @Override
    public void inject(CartAdditionalDialog additionalFragment) {
      injectCartAdditionalMembers(additionalFragment);
    }

    @Override
    public void inject(CartDetailsFragment cartDetailsFragment) {
      injectCartDetailsMembers(cartDetailsFragment);
    }

    @Override
    public void inject(CartDetailsItemFragment offerMoreFragment) {
      injectCartDetailsItemMembers(offerMoreFragment);
    }

    /**
     * Takes the same ChangeIngredientsDialog type that is imported, written out with its full
     * package name.
     */
    @Override
    public void inject(ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog changeIngredientsDialog) {
      injectChangeIngredientsMembers(changeIngredientsDialog);
    }

    @Override
    public void inject(CompensationDialog compensationDialog) {
      injectCompensationMembers(compensationDialog);
    }

    @Override
    public void inject(DeliveryClosestSelfDialog noAvailableShopDialog) {
      injectDeliveryClosestSelfMembers(noAvailableShopDialog);
    }

    @Override
    public void inject(PartialPaymentDialog partialPaymentDialog) {
      injectPartialPaymentMembers(partialPaymentDialog);
    }

    @Override
    public void inject(CartItemDialog itemDialog) {
      injectCartItemMembers(itemDialog);
    }

    @Override
    public void inject(CartDeliveryFragment cartDeliveryFragment) {
      injectCartDeliveryMembers(cartDeliveryFragment);
    }

    @Override
    public void inject(CartPaymentFragment paymentFragment) {
      injectCartPaymentMembers(paymentFragment);
    }

    @Override
    public void inject(ChooseCardFragment cardFragment) {
      injectChooseCardMembers(cardFragment);
    }

    @Override
    public void inject(SelectDateTimeNewDialog selectDateTimeDialog) {
      injectSelectDateTimeMembers(selectDateTimeDialog);
    }

    @Override
    public void inject(SelectAddressOnMapFragment selectAddressOnMapFragment) {
      injectSelectAddressOnMapMembers(selectAddressOnMapFragment);
    }

    @Override
    public void inject(CartDetailsSelectAddressDialog cartDetailsSelectAddressDialog) {
      injectCartDetailsSelectAddressMembers(cartDetailsSelectAddressDialog);
    }

    @Override
    public void inject(SelectCityDialog selectCityDialog) {
      injectSelectCityMembers(selectCityDialog);
    }

    @Override
    public void inject(SbpPaymentDialog sbpPaymentDialog) {
      injectSbpPaymentMembers(sbpPaymentDialog);
    }

    @Override
    public void inject(SelectDeliverySearchDialog selectDeliverySearchDialog) {
      injectSelectDeliverySearchMembers(selectDeliverySearchDialog);
    }

    @Override
    public void inject(IsAdultDialog isAdultDialog) {
      injectIsAdultMembers(isAdultDialog);
    }

    @Override
    public void inject(DeliveryTomorrowDialog deliveryTomorrowDialog) {
      injectDeliveryTomorrowMembers(deliveryTomorrowDialog);
    }

    /**
     * PromoEventDialog is filled by injectNotificationMembers, whose name differs from the
     * dialog's type.
     */
    @Override
    public void inject(PromoEventDialog promoEventDialog) {
      injectNotificationMembers(promoEventDialog);
    }

    @Override
    public void inject(BonusesAndPromocodesFragment bonusesAndPromocodesFragment) {
      injectBonusesAndPromocodesMembers(bonusesAndPromocodesFragment);
    }

    @Override
    public void inject(PromoConfirmationDialog promoConfirmationDialog) {
      injectPromoConfirmationMembers(promoConfirmationDialog);
    }

    /**
     * Dialog sequence: DialogMembersInjector first sets the navigator from AppComponent and the
     * Router from the parent, then the dialog's own injector adds a new presenter.
     * checkNotNullFromComponent throws when a component method returns null, so a null service
     * fails during injection and not later inside the dialog.
     */
    public final CartAdditionalDialog injectCartAdditionalMembers(CartAdditionalDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartAdditionalMembersInjector.injectPresenter(instance, cartDeliveryAdditionalPresenter());
      return instance;
    }

    /**
     * Fragment sequence: FragmentMembersInjector sets app cache, settings, Router and navigator,
     * then a new BonusesAndPromocodesPresenter with nine new collaborators is injected.
     */
    public final BonusesAndPromocodesFragment injectBonusesAndPromocodesMembers(
        BonusesAndPromocodesFragment instance) {
      FragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      FragmentMembersInjector.injectAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      FragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      FragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      BonusesAndPromocodesMembersInjector.injectPresenter(instance, bonusesAndPromocodesPresenter());
      return instance;
    }

    /**
     * The presenter comes from cartInfoPresenter(), which returns a CartChangePresenter built with
     * the app cache, GetCartUseCase and PaymentUseCase.
     */
    public final CartChangeRedesignDialog injectCartChangeRedesignMembers(CartChangeRedesignDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartChangeMembersInjector.injectPresenter(instance, cartInfoPresenter());
      return instance;
    }

    /**
     * The Router is fetched from the parent twice, once for the fragment base and once for
     * CartDeliveryMembersInjector; whether both calls return one object depends on BaseComponent.
     * The AppRouter comes from the cached routerProvider instead.
     */
    public final CartDeliveryFragment injectCartDeliveryMembers(CartDeliveryFragment instance) {
      FragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      FragmentMembersInjector.injectAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      FragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      FragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      CartDeliveryMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartDeliveryMembersInjector.injectAppRouter(instance, routerProvider.get());
      CartDeliveryMembersInjector.injectPresenter(instance, cartDeliveryPresenter());
      return instance;
    }

    /**
     * Same sequence as the delivery fragment, but its presenter pulls the deepest chain in this
     * component, through cartDetailsInteractor() and checkoutInteractor().
     */
    public final CartDetailsFragment injectCartDetailsMembers(CartDetailsFragment instance) {
      FragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      FragmentMembersInjector.injectAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      FragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      FragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      CartDetailsMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartDetailsMembersInjector.injectAppRouter(instance, routerProvider.get());
      CartDetailsMembersInjector.injectPresenter(instance, cartDetailsInfoPresenter());
      return instance;
    }

    /**
     * Item-level injection only: no app cache, settings or presenter, but this screen alone
     * receives the cached LoginHolder.
     */
    public final CartDetailsItemFragment injectCartDetailsItemMembers(CartDetailsItemFragment instance) {
      ItemMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      ItemMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      CartDetailsItemMembersInjector.injectAppRouter(instance, routerProvider.get());
      CartDetailsItemMembersInjector.injectLoginHolder(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Dialog base values, then a presenter whose seven use cases are all built new for this
     * dialog.
     */
    public final CartDetailsSelectAddressDialog injectCartDetailsSelectAddressMembers(
        CartDetailsSelectAddressDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartDetailsSelectAddressMembersInjector.injectPresenter(instance, cartDetailsSelectAddressPresenter());
      return instance;
    }

    /**
     * Beyond the dialog base, CartItemMembersInjector adds a second Router, app settings, the
     * cached AppRouter, the app cache and a new CartItemPresenter.
     */
    public final CartItemDialog injectCartItemMembers(CartItemDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartItemMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartItemMembersInjector.injectAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      CartItemMembersInjector.injectAppRouter(instance, routerProvider.get());
      CartItemMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      CartItemMembersInjector.injectPresenter(instance, cartItemPresenter());
      return instance;
    }

    /**
     * Although a fragment type, it is filled through DialogMembersInjector and not
     * FragmentMembersInjector, so the base step gives it no app cache or settings.
     */
    public final CartPaymentFragment injectCartPaymentMembers(CartPaymentFragment instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartPaymentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CartPaymentMembersInjector.injectAppRouter(instance, routerProvider.get());
      CartPaymentMembersInjector.injectPresenter(instance, cartPaymentPresenter());
      return instance;
    }

    /**
     * Dialog base values, then a presenter built from new cart, ingredient-listing and
     * ingredient-changing use cases.
     */
    public final ChangeIngredientsDialog injectChangeIngredientsMembers(
        ChangeIngredientsDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      ChangeIngredientsMembersInjector.injectPresenter(instance, changeIngredientsPresenter());
      return instance;
    }

    /**
     * Also uses the dialog base injector; its presenter shares the cached UserMapper with
     * cartDetailsInteractor().
     */
    public final ChooseCardFragment injectChooseCardMembers(ChooseCardFragment instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      ChooseCardMembersInjector.injectPresenter(instance, chooseCardPresenter());
      return instance;
    }

    /**
     * The Router is injected twice, through the dialog base and through
     * CompensationMembersInjector.
     */
    public final CompensationDialog injectCompensationMembers(CompensationDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CompensationMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      CompensationMembersInjector.injectPresenter(instance, compensationPresenter());
      return instance;
    }

    /**
     * Dialog base values, then a presenter whose restaurant list, order placement, cart use case
     * and OrderMapper are all new.
     */
    public final DeliveryClosestSelfDialog injectDeliveryClosestSelfMembers(
        DeliveryClosestSelfDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      DeliveryClosestSelfMembersInjector.injectPresenter(instance, deliveryClosestSelfPresenter());
      return instance;
    }

    /**
     * Dialog base values, then a presenter built on a new DeliveryRepository and GetCartUseCase.
     */
    public final DeliveryTomorrowDialog injectDeliveryTomorrowMembers(DeliveryTomorrowDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      DeliveryTomorrowMembersInjector.injectPresenter(instance, deliveryTomorrowPresenter());
      return instance;
    }

    /**
     * Only the presenter is injected; unlike every other screen here, this one receives no
     * navigator or Router.
     */
    public final IsAdultDialog injectIsAdultMembers(IsAdultDialog instance) {
      IsAdultMembersInjector.injectPresenter(instance, isAdultPresenter());
      return instance;
    }

    /**
     * PartialPaymentPresenter is created with its no-argument constructor right here, so it takes
     * no use cases from this component; the dialog receives the app cache directly instead.
     */
    public final PartialPaymentDialog injectPartialPaymentMembers(PartialPaymentDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      PartialPaymentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      PartialPaymentMembersInjector.injectPresenter(instance, new PartialPaymentPresenter());
      return instance;
    }

    /**
     * Dialog base values, then a presenter whose only dependency is a new GetCartUseCase.
     */
    public final PromoConfirmationDialog injectPromoConfirmationMembers(
        PromoConfirmationDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      PromoConfirmationMembersInjector.injectPresenter(instance, promoConfirmationPresenter());
      return instance;
    }

    /**
     * Injects a presenter factory, not a presenter, taken from notificationPresenterProvider,
     * which traces back to the catalog repository through apiProvider.
     */
    public final PromoEventDialog injectNotificationMembers(PromoEventDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      PromoEventMembersInjector.injectPresenterFactory(instance, notificationPresenterProvider.get());
      return instance;
    }

    /**
     * Dialog base values, then an SBP presenter that takes the app cache, SBP members and the
     * current order.
     */
    public final SbpPaymentDialog injectSbpPaymentMembers(SbpPaymentDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      SbpPaymentMembersInjector.injectPresenter(instance, sbpPaymentPresenter());
      return instance;
    }

    /**
     * Fragment base values, then a second Router, the cached AppRouter and a presenter that builds
     * its own AddressRepository and MapUseCase.
     */
    public final SelectAddressOnMapFragment injectSelectAddressOnMapMembers(
        SelectAddressOnMapFragment instance) {
      FragmentMembersInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
      FragmentMembersInjector.injectAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      FragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      FragmentMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      SelectAddressOnMapMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      SelectAddressOnMapMembersInjector.injectAppRouter(instance, routerProvider.get());
      SelectAddressOnMapMembersInjector.injectPresenter(instance, selectAddressOnMapPresenter());
      return instance;
    }

    /**
     * Adds the cached AppRouter on top of the dialog base before the presenter.
     */
    public final SelectCityDialog injectSelectCityMembers(SelectCityDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      SelectCityMembersInjector.injectAppRouter(instance, routerProvider.get());
      SelectCityMembersInjector.injectPresenter(instance, selectCityPresenter());
      return instance;
    }

    /**
     * Dialog base values, then a presenter whose only collaborator is a new PlaceScheduledOrder.
     */
    public final SelectDateTimeNewDialog injectSelectDateTimeMembers(SelectDateTimeNewDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      SelectDateTimeMembersInjector.injectPresenter(instance, selectDateTimePresenter());
      return instance;
    }

    /**
     * Dialog base values; the presenter comes from selectDeliveryPresenter(), which returns a
     * SelectDeliverySearchPresenter.
     */
    public final SelectDeliverySearchDialog injectSelectDeliverySearchMembers(
        SelectDeliverySearchDialog instance) {
      DialogMembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      DialogMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(baseComponent.getRouter()));
      SelectDeliverySearchMembersInjector.injectPresenter(instance, selectDeliveryPresenter());
      return instance;
    }

    /**
     * Used by compensationPresenter(). Its constructor takes the schedulers first and the catalog
     * repository last, unlike most use cases here, so arguments must follow each constructor's own
     * order.
     */
    public CartByCommentIdsUseCase cartByCommentIdsUseCase() {
      return new CartByCommentIdsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository())
      );
    }

    /**
     * Used by cartInfoPresenter(); draws on AppComponent's address repository, not on the catalog
     * repository.
     */
    public PaymentUseCase paymentUseCase() {
      return new PaymentUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAddressRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter(); catalog repository plus main and io schedulers, in that
     * order.
     */
    public LoadCartFromItems loadCartFromItems() {
      return new LoadCartFromItems(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDetailsSelectAddressPresenter(); built on the user repository.
     */
    public ZoneUseCase zoneUseCase() {
      return new ZoneUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryAdditionalPresenter(), whose presenter also receives the catalog
     * repository directly.
     */
    public ApplyItemQuantities applyItemQuantities() {
      return new ApplyItemQuantities(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Builds a new location.AddressRepository from the user repository; it is a separate object
     * from AppComponent.getAddressRepository(). Only selectAddressOnMapPresenter() uses it.
     */
    public AddressRepository addressRepository() {
      return new AddressRepository(
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by selectAddressOnMapPresenter(); the widest use case here, taking user, auth and
     * catalog repositories, the network monitor and both schedulers.
     */
    public MapPresenterUseCase mapPresenterUseCase() {
      return new MapPresenterUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by checkoutInteractor(); takes the address repository and only the main scheduler, with
     * no io scheduler.
     */
    public GetSettingsUseCase getSettingsUseCase() {
      return new GetSettingsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAddressRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by cartDetailsSelectAddressPresenter(); auth repository and main scheduler only.
     */
    public RestaurantsByCityUseCase restaurantsByCityUseCase() {
      return new RestaurantsByCityUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Builds a new SearchRepository from the user repository for selectDeliveryPresenter().
     */
    public SearchRepository searchRepository() {
      return new SearchRepository(
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by bonusesAndPromocodesPresenter() together with applyPaymentUseCase() and
     * cartCacheUseCase().
     */
    public ApplyBonusesUseCase applyBonusesUseCase() {
      return new ApplyBonusesUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Shared by deliveryClosestSelfPresenter() and selectDeliveryPresenter() by type only; each
     * call returns a separate instance.
     */
    public GetRestaurantListUseCase getRestaurantListUseCase() {
      return new GetRestaurantListUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter().
     */
    public RefreshCartUseCase refreshCartUseCase() {
      return new RefreshCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by checkoutInteractor().
     */
    public GetCacheUseCase getCacheUseCase() {
      return new GetCacheUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * The most widely used factory here: nine presenters call it, and each call makes a separate
     * GetCartUseCase. For example, injecting CompensationDialog and ChooseCardFragment from one
     * component makes two.
     */
    public GetCartUseCase getCartUseCase() {
      return new GetCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Only AppComponent's app settings are passed; cartDetailsInteractor() is the one caller.
     */
    public CartItemUseCase cartItemUseCase() {
      return new CartItemUseCase(Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
    }

    /**
     * Used by selectDeliveryPresenter(); built from the network monitor.
     */
    public SearchResultDataUseCase searchResultDataUseCase() {
      return new SearchResultDataUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDetailsInfoPresenter(); auth repository and main scheduler.
     */
    public RestaurantUseCase restaurantUseCase() {
      return new RestaurantUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by checkoutInteractor(). It is a different class from the CartSubject2 given to
     * cartDetailsInteractor(), and each call returns a new object.
     */
    public CartSubject cartSubject() {
      return new CartSubject(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by checkoutInteractor().
     */
    public UpdateCartDetailsUseCase updateCartDetailsUseCase() {
      return new UpdateCartDetailsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Called by checkoutInteractor() and cartDetailsSelectAddressPresenter(); built from the
     * network monitor and main scheduler.
     */
    public GetUserAddressesUseCase getUserAddressesUseCase() {
      return new GetUserAddressesUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by selectCityPresenter(); built from the auth repository.
     */
    public AddressStateUseCase addressStateUseCase() {
      return new AddressStateUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by bonusesAndPromocodesPresenter().
     */
    public CartCacheUseCase cartCacheUseCase() {
      return new CartCacheUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by bonusesAndPromocodesPresenter().
     */
    public ApplyPaymentUseCase applyPaymentUseCase() {
      return new ApplyPaymentUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDetailsInteractor() and sbpPaymentPresenter(); the only factory here that reads
     * AppComponent's order repository.
     */
    public GetCurrentOrderUseCase getCurrentOrderUseCase() {
      return new GetCurrentOrderUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by checkoutInteractor() and sbpPaymentPresenter(); the only factory here that reads
     * AppComponent's preferences.
     */
    public GetSbpMembersUseCase getSbpMembersUseCase() {
      return new GetSbpMembersUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getPreferences()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDetailsInteractor(); built from the network monitor.
     */
    public ObserveUserChangesUseCase observeUserChangesUseCase() {
      return new ObserveUserChangesUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter() and cartItemPresenter(), each receiving its own instance.
     */
    public CartWithCommentsUseCase cartWithCommentsUseCase() {
      return new CartWithCommentsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter(); network monitor and main scheduler.
     */
    public DeliveryAvailabilityUseCase deliveryAvailabilityUseCase() {
      return new DeliveryAvailabilityUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by checkoutInteractor(); network monitor and main scheduler.
     */
    public UpdateUserUseCase updateUserUseCase() {
      return new UpdateUserUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by cartItemPresenter(); reads AppComponent's cart repository, not the catalog
     * repository.
     */
    public ItemPriceUseCase itemPriceUseCase() {
      return new ItemPriceUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartItemPresenter(); also built on the cart repository.
     */
    public AdditionalSalesUseCase additionalSalesUseCase() {
      return new AdditionalSalesUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Takes both catalog and auth repositories; checkoutInteractor() and
     * cartDetailsSelectAddressPresenter() each receive a separate instance.
     */
    public GetAvailableDeliveryTypesUseCase getAvailableDeliveryTypesUseCase() {
      return new GetAvailableDeliveryTypesUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used only by isAdultPresenter().
     */
    public AddressValidatorUseCase addressValidatorUseCase() {
      return new AddressValidatorUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter().
     */
    public DeleteCartUseCase deleteCartUseCase() {
      return new DeleteCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Called by checkoutInteractor() and selectDateTimePresenter().
     */
    public PlaceScheduledOrder placeScheduledOrder() {
      return new PlaceScheduledOrder(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by bonusesAndPromocodesPresenter(); catalog repository and main scheduler.
     */
    public CartTimeUseCase cartTimeUseCase() {
      return new CartTimeUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by selectCityPresenter().
     */
    public LoadCartById loadCartById() {
      return new LoadCartById(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Needs both the catalog and the cart repositories. It is called by
     * cartDetailsSelectAddressPresenter(), deliveryClosestSelfPresenter() and
     * selectAddressOnMapPresenter(), each getting its own PlaceOrder.
     */
    public PlaceOrder placeOrder() {
      return new PlaceOrder(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Assembles the main scheduler and fourteen new use cases, passed by position, so the argument
     * order must match CheckoutInteractor's constructor exactly. cartDetailsInteractor() is its
     * only caller, so one CartDetailsFragment injection builds one CheckoutInteractor.
     */
    public CheckoutInteractor checkoutInteractor() {
      return new CheckoutInteractor(
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          updateCartDetailsUseCase(),
          getCacheUseCase(),
          getLastObtainedCartUseCase(),
          getUserFromLocalUseCase(),
          getUserAddressesUseCase(),
          getSettingsUseCase(),
          placeScheduledOrder(),
          applyDeliveryAddress(),
          cartItemIngredientsUseCase(),
          cartSubject(),
          updateUserUseCase(),
          obtainCartUseCase(),
          getAvailableDeliveryTypesUseCase(),
          getSbpMembersUseCase()
      );
    }

    /**
     * Used by checkoutInteractor().
     */
    public ObtainCartUseCase obtainCartUseCase() {
      return new ObtainCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Takes the schedulers first, then the auth, catalog and address repositories;
     * deliveryTomorrowPresenter() is its only caller.
     */
    public DeliveryRepository deliveryRepository() {
      return new DeliveryRepository(
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getAddressRepository())
      );
    }

    /**
     * Nine arguments, all built during this call, including a plain new PromoMapper; none are
     * shared with other screens.
     */
    public BonusesAndPromocodesPresenter bonusesAndPromocodesPresenter() {
      return new BonusesAndPromocodesPresenter(
          cartSubject2(),
          searchResultUseCase(),
          applyPaymentUseCase(),
          applyBonusesUseCase(),
          searchDataUseCase(),
          cartCacheUseCase(),
          cartByCodeUseCase(),
          cartTimeUseCase(),
          new PromoMapper()
      );
    }

    /**
     * Builds the CartChangePresenter injected into CartChangeRedesignDialog from the app cache,
     * GetCartUseCase and PaymentUseCase.
     */
    public CartChangePresenter cartInfoPresenter() {
      return new CartChangePresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
          getCartUseCase(),
          paymentUseCase()
      );
    }

    /**
     * Mixes a fresh ApplyItemQuantities with the cached AdditionalProductMapper, so only the
     * mapper is shared across injections from one component.
     */
    public CartDeliveryAdditionalPresenter cartDeliveryAdditionalPresenter() {
      return new CartDeliveryAdditionalPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          applyItemQuantities(),
          mapperProvider.get()
      );
    }

    /**
     * Fourteen arguments by position, mixing AppComponent services (app cache, navigator, delivery
     * service), the cached PromoEventMapper, a new CatalogItemMapper and nine new use cases.
     */
    public CartDeliveryPresenter cartDeliveryPresenter() {
      return new CartDeliveryPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
          getDeliveryCartUseCase(),
          loadCartFromItems(),
          deliveryInteractorProvider.get(),
          itemUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator()),
          cartWithCommentsUseCase(),
          refreshCartUseCase(),
          deleteCartUseCase(),
          updateItemComments(),
          new CatalogItemMapper(),
          getLastObtainedCartUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getDeliveryService()),
          deliveryAvailabilityUseCase()
      );
    }

    /**
     * Called by checkoutInteractor(), cartDeliveryPresenter() and
     * cartDetailsSelectAddressPresenter().
     */
    public GetLastObtainedCartUseCase getLastObtainedCartUseCase() {
      return new GetLastObtainedCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Middle layer of the cart details chain: gets a new CheckoutInteractor, a new CartSubject2
     * and several use cases, plus the cached PaymentTypeMapper and UserMapper. Its only caller is
     * cartDetailsInfoPresenter().
     */
    public CartDetailsInteractor cartDetailsInteractor() {
      return new CartDetailsInteractor(
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator()),
          Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
          checkoutInteractor(),
          cartSubject2(),
          observeUserChangesUseCase(),
          getDetailsCartUseCase(),
          cartInteractorProvider.get(),
          cardInteractorProvider.get(),
          isOrderTypeAvailable(),
          cartItemUseCase(),
          getCurrentOrderUseCase()
      );
    }

    /**
     * Used by cartDetailsInteractor().
     */
    public IsOrderTypeAvailable isOrderTypeAvailable() {
      return new IsOrderTypeAvailable(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartPaymentPresenter().
     */
    public GetCacheAndCartUseCase getCacheAndCartUseCase() {
      return new GetCacheAndCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by checkoutInteractor().
     */
    public ApplyDeliveryAddress applyDeliveryAddress() {
      return new ApplyDeliveryAddress(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * The presenter gets a cart reader, an ingredient lister and an ingredient changer, each new.
     */
    public ChangeIngredientsPresenter changeIngredientsPresenter() {
      return new ChangeIngredientsPresenter(
          getCartUseCase(),
          cartItemIngredientsUseCase(),
          changeIngredientsUseCase()
      );
    }

    /**
     * Seven new use cases, among them the same PlaceOrder and GetAvailableDeliveryTypesUseCase
     * types that checkout uses, though not the same instances.
     */
    public CartDetailsSelectAddressPresenter cartDetailsSelectAddressPresenter() {
      return new CartDetailsSelectAddressPresenter(
          getUserAddressesUseCase(),
          restaurantsByCityUseCase(),
          getLastObtainedCartUseCase(),
          selectedShopUseCase(),
          zoneUseCase(),
          placeOrder(),
          getAvailableDeliveryTypesUseCase()
      );
    }

    /**
     * Top of the deepest chain: building it builds CartDetailsInteractor, which builds
     * CheckoutInteractor, so one call here creates over twenty objects.
     */
    public CartDetailsPresenter cartDetailsInfoPresenter() {
      return new CartDetailsPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator()),
          cartDetailsInteractor(),
          restaurantUseCase(),
          selectedShopUseCase()
      );
    }

    /**
     * Called by cartDeliveryPresenter() and cartItemPresenter().
     */
    public UpdateItemComments updateItemComments() {
      return new UpdateItemComments(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Gets the catalog repository directly as well as through its use cases, together with a new
     * CatalogItemMapper and the navigator.
     */
    public CartItemPresenter cartItemPresenter() {
      return new CartItemPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          getCartUseCase(),
          itemPriceUseCase(),
          additionalSalesUseCase(),
          new CatalogItemMapper(),
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator()),
          cartWithCommentsUseCase(),
          updateItemComments()
      );
    }

    /**
     * Shares the cached PaymentTypeMapper with cartDetailsInteractor(); everything else except the
     * app cache and navigator is new.
     */
    public CartPaymentPresenter cartPaymentPresenter() {
      return new CartPaymentPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
          cartInteractorProvider.get(),
          getCartUseCase(),
          getUserFromLocalUseCase(),
          getCacheAndCartUseCase(),
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator())
      );
    }

    /**
     * Pairs the cached UserMapper with a new GetCartUseCase.
     */
    public ChooseCardPresenter chooseCardPresenter() {
      return new ChooseCardPresenter(cardInteractorProvider.get(), getCartUseCase());
    }

    /**
     * Each call returns a separate CartSubject2, so the one inside CartDetailsInteractor and the
     * one in BonusesAndPromocodesPresenter are distinct objects.
     */
    public CartSubject2 cartSubject2() {
      return new CartSubject2(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter(); built on the cart repository.
     */
    public ItemUseCase itemUseCase() {
      return new ItemUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Three new use cases: the local user, the cart and the cart by comment ids.
     */
    public CompensationPresenter compensationPresenter() {
      return new CompensationPresenter(getUserFromLocalUseCase(), getCartUseCase(), cartByCommentIdsUseCase());
    }

    /**
     * Used by bonusesAndPromocodesPresenter(); needs address repository, network monitor and both
     * schedulers.
     */
    public SearchResultUseCase searchResultUseCase() {
      return new SearchResultUseCase(Preconditions.checkNotNullFromComponent(appComponent.getAddressRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
    }

    /**
     * The OrderMapper is created directly, like the other mappers outside DoubleCheck.
     */
    public DeliveryClosestSelfPresenter deliveryClosestSelfPresenter() {
      return new DeliveryClosestSelfPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), getRestaurantListUseCase(), placeOrder(), getCartUseCase(), new OrderMapper());
    }

    /**
     * Gets the DeliveryRepository from this component's factory, not from AppComponent.
     */
    public DeliveryTomorrowPresenter deliveryTomorrowPresenter() {
      return new DeliveryTomorrowPresenter(deliveryRepository(), getCartUseCase());
    }

    /**
     * Its only dependency is a new AddressValidatorUseCase.
     */
    public IsAdultPresenter isAdultPresenter() {
      return new IsAdultPresenter(addressValidatorUseCase());
    }

    /**
     * Shares neither its SBP members use case nor its current order use case with the checkout
     * chain; each is new.
     */
    public SbpPaymentPresenter sbpPaymentPresenter() {
      return new SbpPaymentPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), getSbpMembersUseCase(), getCurrentOrderUseCase());
    }

    /**
     * Called by checkoutInteractor(), cartPaymentPresenter() and compensationPresenter().
     */
    public GetUserFromLocalUseCase getUserFromLocalUseCase() {
      return new GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getNetworkMonitor()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
    }

    /**
     * Used by bonusesAndPromocodesPresenter().
     */
    public SearchDataUseCase searchDataUseCase() {
      return new SearchDataUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Beyond the use cases, passes the user repository and analytics straight from AppComponent.
     */
    public SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
      return new SelectAddressOnMapPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getNavigator()),
          mapPresenterUseCase(),
          mapUseCase(),
          placeOrder(),
          addressRepository(),
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalytics())
      );
    }

    /**
     * Combines a new AddressStateUseCase and LoadCartById with the cached CityAreaMapper.
     */
    public SelectCityPresenter selectCityPresenter() {
      return new SelectCityPresenter(addressStateUseCase(), cityInteractorProvider.get(), loadCartById());
    }

    /**
     * Its only collaborator is a new PlaceScheduledOrder.
     */
    public SelectDateTimePresenter selectDateTimePresenter() {
      return new SelectDateTimePresenter(placeScheduledOrder());
    }

    /**
     * Combines three new use case objects with the cached PlaceholderMapper.
     */
    public SelectDeliverySearchPresenter selectDeliveryPresenter() {
      return new SelectDeliverySearchPresenter(getRestaurantListUseCase(), searchResultDataUseCase(), searchRepository(), searchInteractorProvider.get());
    }

    /**
     * Used by bonusesAndPromocodesPresenter().
     */
    public CartByCodeUseCase cartByCodeUseCase() {
      return new CartByCodeUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by changeIngredientsPresenter().
     */
    public ChangeIngredientsUseCase changeIngredientsUseCase() {
      return new ChangeIngredientsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Used by cartDeliveryPresenter(); catalog repository and main scheduler.
     */
    public GetDeliveryCartUseCase getDeliveryCartUseCase() {
      return new GetDeliveryCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by cartDetailsInteractor(); catalog repository and main scheduler.
     */
    public GetDetailsCartUseCase getDetailsCartUseCase() {
      return new GetDetailsCartUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Used by selectAddressOnMapPresenter(); built on the user repository.
     */
    public MapUseCase mapUseCase() {
      return new MapUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * The presenter depends only on a new GetCartUseCase.
     */
    public PromoConfirmationPresenter promoConfirmationPresenter() {
      return new PromoConfirmationPresenter(getCartUseCase());
    }

    /**
     * Called by checkoutInteractor() and changeIngredientsPresenter().
     */
    public CartItemIngredientsUseCase cartItemIngredientsUseCase() {
      return new CartItemIngredientsUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler())
      );
    }

    /**
     * Called by cartDetailsSelectAddressPresenter() and cartDetailsInfoPresenter(); built from the
     * address repository and main scheduler.
     */
    public SelectedShopUseCase selectedShopUseCase() {
      return new SelectedShopUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getAddressRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler())
      );
    }

    /**
     * Adapts AppComponent.getAppCache() to a Provider so it can be handed to factories that take
     * one. It calls through on every get() and keeps nothing.
     */
    public static final class AppCacheProvider implements Provider<AppCache> {
      public final AppComponent appComponent;

      public AppCacheProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppCache get() {
        // Throws when AppComponent returns null, the same rule the factory methods follow.
        return Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
      }
    }

    /**
     * Adapts getCatalogRepository() to Provider<CartRepository>. It calls through on every get(),
     * so its result is only as stable as what AppComponent returns.
     */
    public static final class ServiceProvider implements Provider<CartRepository> {
      public final AppComponent appComponent;

      public ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartRepository get() {
        // Returns the catalog repository, not getCartRepository(); the two are separate
        // AppComponent methods that feed different use cases here.
        return Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository());
      }
    }
  }
}
