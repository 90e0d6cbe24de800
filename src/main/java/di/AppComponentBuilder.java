/*
 * Wires the application's shared objects by hand, in the form Dagger uses. factory() gives a
 * Factory whose create checks both arguments and builds AppComponentImpl, and the constructor runs
 * initialize once. initialize stores one lazy provider per shared object. The providers' lambdas
 * read other provider fields only when they first run, so asking for one repository builds
 * whatever it depends on, such as AppCache or SocketManager, at that moment. The schedulers come
 * straight from RxJava, and getSbpMembersSource builds a new repository on every call.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import analytics.events.CompositeReporter;
import analytics.events.ConfigurableReporter;
import analytics.firebase.FirebaseEventTracker;
import app.api.AccountApi;
import app.api.CatalogApi;
import app.api.ChatApi;
import app.api.GeoApi;
import app.api.InfoApi;
import app.api.OrderApi;
import app.catalog.mapper.CatalogMapper;
import app.catalog.mapper.CatalogMapper2;
import app.catalog.mapper.ProductInfoMapper;
import app.city.mapper.CityMapper;
import app.data.AppDataComponent;
import app.di.AppComponent;
import app.galvenor.CartAnalyticsTracker;
import app.mapping.RouteStateMapper;
import app.network.ApiFactory;
import app.repository.BannersRepositoryImpl;
import app.repository.CartRepositoryImpl;
import app.repository.CatalogRepository;
import app.repository.ChatRepositoryImpl;
import app.repository.OrderRepositoryImpl;
import app.repository.SettingsRepositoryImpl;
import app.repository.UserSessionRepository;
import app.repository2.CartRepository;
import app.repository2.ChatRepository;
import app.repository2.CityRepository;
import app.repository2.GeoRepository;
import app.repository2.MenuRepository;
import app.repository2.OrderRepository;
import app.repository2.PromoRepository;
import app.repository2.SettingsRepository;
import app.repository2.UserRepository;
import brivono.UserBrivoNoMapper;
import cache.PromoEventsCache;
import catalog.cache.CatalogCache;
import city.cache.LocalCityDataStore;
import comments.KitchenCommentEntity;
import credentials.CredentialStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mapper.BonusProgramMapper;
import mapper.InfoPageMapper;
import mapper.PushTokenMapper;
import mapper.UserMapper;
import mapping.AddressMapper;
import mapping.BannerMapper;
import mapping.CartMapper;
import mapping.GiftsMapper;
import mapping.OrderMapper;
import mapping.SettingsMapper;
import network.ConnectionManager;
import push.FirebasePushTokenSource;
import push.PushTokenSource;
import remote.CartRemoteDataSource;
import ru.obterel.android.ObterelApplication;
import ru.obterel.android.data.cache.AppCache;
import socket.SocketApi;
import socket.SocketManager;
import storage.LocalCartDataSource;
import usecase.SendPushTokenUseCase;
import worker.GoulashWorkerFactory;

/**
 * Holds the application component and its factory; factory() is the way in. Everything the
 * component hands out lives as long as the application: each object sits behind a DoubleCheck
 * provider, built on its first get().
 */
public final class AppComponentBuilder {
    /**
     * Private, so the class serves only as a holder for factory() and the nested types.
     */
    private AppComponentBuilder() {
    }

    public static AppComponent.Factory factory() {
        // Factory keeps no state, so a new one on each call behaves the same.
        return new Factory();
    }

    private static final class Factory implements AppComponent.Factory {
        @Override
        public AppComponent create(Context applicationContext, AppDataComponent dataComponent) {
            // A null argument throws here, at creation, instead of later inside a provider.
            Preconditions.checkNotNull(applicationContext);
            Preconditions.checkNotNull(dataComponent);
            return new AppComponentImpl(applicationContext, dataComponent);
        }
    }

    /**
     * Implements AppComponent over AppDataComponent: the credential store and the API factory
     * come from there, the repositories are built here over the APIs that factory creates.
     */
    public static final class AppComponentImpl implements AppComponent {
        public final Context context;

        public final AppDataComponent dataComponent;

        /**
         * One AppCache is handed to the catalog, cart, user, settings, promo and city repositories
         * and to the application.
         */
        public Provider<AppCache> appCacheProvider;

        /**
         * Returned by both getConfigurableReporter and getAnalytics, so both hand out the same
         * CompositeReporter.
         */
        public Provider<ConfigurableReporter> configurableReporterProvider;

        public Provider<SharedPreferences> preferencesProvider;

        public Provider<PromoEventsCache> promoEventsCacheProvider;

        public Provider<ConnectionManager> connectionManagerProvider;

        /**
         * One SocketManager is shared by the user and order repositories.
         */
        public Provider<SocketManager> socketManagerProvider;

        public Provider<CatalogMapper2> catalogMapper2Provider;

        public Provider<CatalogMapper> catalogMapperProvider;

        public Provider<MenuRepository> menuRepositoryProvider;

        public Provider<CartRepository> cartRepositoryProvider;

        public Provider<UserRepository> userRepositoryProvider;

        public Provider<OrderRepository> orderRepositoryProvider;

        public Provider<SettingsRepository> settingsRepositoryProvider;

        public Provider<PromoRepository> promoRepositoryProvider;

        public Provider<CityRepository> cityRepositoryProvider;

        public Provider<GeoRepository> geoRepositoryProvider;

        public Provider<ChatRepository> chatRepositoryProvider;

        /**
         * The same one-element list goes to the application and to the worker factory.
         */
        public Provider<List<PushTokenSource>> pushTokenProvidersProvider;

        public AppComponentImpl(Context contextArg, AppDataComponent dataComponentArg) {
            this.context = contextArg;
            this.dataComponent = dataComponentArg;
            initialize();
        }

        // Field order matters: each provider captures the fields assigned above it.
        public final void initialize() {
            // Fetched once here and captured by every lambda below. getSbpMembersSource asks the
            // data component again instead.
            final ApiFactory api = dataComponent.getApiFactory();
            this.appCacheProvider = DoubleCheck.provider(() -> new AppCache(context));
            // A CompositeReporter built over a Firebase tracker and a cart tracker, listed in that
            // order.
            this.configurableReporterProvider = DoubleCheck.provider(() -> new CompositeReporter(
                    Arrays.asList(new FirebaseEventTracker(context), new CartAnalyticsTracker(context))));
            // A preferences file separate from the "credentials" file that CredentialStore uses.
            this.preferencesProvider = DoubleCheck.provider(
                    () -> context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE));
            this.promoEventsCacheProvider = DoubleCheck.provider(PromoEventsCache::new);
            this.connectionManagerProvider = DoubleCheck.provider(() -> new ConnectionManager(context));
            // The SocketManager gets its own OrderMapper, not the order repository's.
            this.socketManagerProvider = DoubleCheck.provider(
                    () -> new SocketManager(api.create(SocketApi.class), new OrderMapper(), 5));
            // CatalogMapper2 receives the KitchenCommentEntity constructor reference rather than
            // an instance.
            this.catalogMapper2Provider = DoubleCheck.provider(() -> new CatalogMapper2(KitchenCommentEntity::new));
            // catalogMapper2Provider::get is evaluated when this lambda first runs, so
            // CatalogMapper and the menu repository share one CatalogMapper2.
            this.catalogMapperProvider = DoubleCheck.provider(
                    () -> new CatalogMapper(catalogMapper2Provider::get, ProductInfoMapper::new));
            // The first get also builds both catalog mappers and the AppCache if they do not exist
            // yet. It adds a new CatalogCache and ProductInfoMapper owned by this repository.
            this.menuRepositoryProvider = DoubleCheck.provider(() -> new CatalogRepository(new CatalogCache(),
                    catalogMapper2Provider.get(), new ProductInfoMapper(), catalogMapperProvider.get(),
                    api.create(CatalogApi.class), appCacheProvider.get()));
            // The cart's remote source comes from the same ApiFactory as the API interfaces, and
            // the repository also gets the context.
            this.cartRepositoryProvider = DoubleCheck.provider(() -> new CartRepositoryImpl(new LocalCartDataSource(),
                    new CartMapper(), catalogMapperProvider.get(), new AddressMapper(), new GiftsMapper(),
                    appCacheProvider.get(), context, api.create(CartRemoteDataSource.class), new RouteStateMapper()));
            // The credential store comes from the data component, not from a provider here. This
            // repository also shares the SocketManager with the order repository.
            this.userRepositoryProvider = DoubleCheck.provider(() -> new UserSessionRepository(appCacheProvider.get(),
                    dataComponent.getCredentialStore(), new UserMapper(), new PushTokenMapper(), new UserBrivoNoMapper(),
                    new InfoPageMapper(), new AddressMapper(), new BonusProgramMapper(), api.create(AccountApi.class),
                    api.create(InfoApi.class), api.create(CatalogApi.class), api.create(GeoApi.class),
                    socketManagerProvider.get()));
            this.orderRepositoryProvider = DoubleCheck.provider(() -> new OrderRepositoryImpl(new OrderMapper(),
                    api.create(OrderApi.class), socketManagerProvider.get()));
            this.settingsRepositoryProvider = DoubleCheck.provider(() -> new SettingsRepositoryImpl(
                    api.create(InfoApi.class), new SettingsMapper(), appCacheProvider.get()));
            this.promoRepositoryProvider = DoubleCheck.provider(() -> new BannersRepositoryImpl(
                    api.create(InfoApi.class), new BannerMapper(), appCacheProvider.get()));
            // Fully qualified because the app.repository2 interface of the same name is imported.
            this.geoRepositoryProvider = DoubleCheck.provider(() -> new app.repository.GeoRepositoryImpl(
                    api.create(GeoApi.class), new AddressMapper()));
            // Its LocalCityDataStore is created here and passed to no one else, so the cached
            // cities are kept as long as this repository singleton.
            this.cityRepositoryProvider = DoubleCheck.provider(() -> new app.repository.CityRepository(
                    new LocalCityDataStore(), api.create(GeoApi.class), new CityMapper(), appCacheProvider.get()));
            this.chatRepositoryProvider = DoubleCheck.provider(() -> new ChatRepositoryImpl(api.create(ChatApi.class)));
            // singletonList is immutable, so adding another push source needs a different list
            // here.
            this.pushTokenProvidersProvider = DoubleCheck.provider(
                    () -> Collections.singletonList(new FirebasePushTokenSource()));
        }

        /**
         * Fills the application's lateinit fields; the worker factory is built here, once per
         * call.
         */
        @Override
        public void inject(ObterelApplication app) {
            // The get() calls below return the providers' single instances, so the application and
            // the getters share the same objects.
            app.credentialStore = dataComponent.getCredentialStore();
            app.appCache = appCacheProvider.get();
            app.analyticsUtility = configurableReporterProvider.get();
            app.pushTokenProviders = pushTokenProvidersProvider.get();
            // Calling userRepositoryProvider.get() here builds the user repository, with its
            // AppCache and SocketManager, if nothing asked for them before.
            app.dalterelWorkerFactory = new GoulashWorkerFactory(new SendPushTokenUseCase(userRepositoryProvider.get()),
                    appCacheProvider.get(), pushTokenProvidersProvider.get(), dataComponent.getCredentialStore());
        }

        @Override
        public ConfigurableReporter getConfigurableReporter() {
            return configurableReporterProvider.get();
        }

        @Override
        public OrderRepository getOrderRepository() {
            return orderRepositoryProvider.get();
        }

        @Override
        public sbp.SbpMembersSource getSbpMembersSource() {
            // Unlike the other getters, this builds a new repository on every call. Each one gets
            // a new local data store and an API from the data component's factory.
            return new sbp.members.data.SbpMembersRepository(
                    dataComponent.getApiFactory().create(app.api.SbpApi.class), new sbp.members.data.LocalSbpMembersDataStore());
        }

        @Override
        public GeoRepository getGeoRepository() {
            return geoRepositoryProvider.get();
        }

        @Override
        public SharedPreferences getPreferences() {
            return preferencesProvider.get();
        }

        /**
         * The analytics and the reporter are one object.
         */
        @Override
        public ConfigurableReporter getAnalytics() {
            return configurableReporterProvider.get();
        }

        @Override
        public PromoEventsCache getPromoEventsCache() {
            return promoEventsCacheProvider.get();
        }

        @Override
        public UserRepository getUserRepository() {
            return userRepositoryProvider.get();
        }

        @Override
        public AppCache getAppCache() {
            return appCacheProvider.get();
        }

        @Override
        public CredentialStore getCredentialStore() {
            // Not held here: the data component owns the credential store and returns it.
            return dataComponent.getCredentialStore();
        }

        @Override
        public MenuRepository getMenuRepository() {
            return menuRepositoryProvider.get();
        }

        @Override
        public CartRepository getCartRepository() {
            return cartRepositoryProvider.get();
        }

        @Override
        public PromoRepository getPromoRepository() {
            return promoRepositoryProvider.get();
        }

        @Override
        public SettingsRepository getSettingsRepository() {
            return settingsRepositoryProvider.get();
        }

        @Override
        public CityRepository getCityRepository() {
            return cityRepositoryProvider.get();
        }

        @Override
        public ChatRepository getChatRepository() {
            return chatRepositoryProvider.get();
        }

        @Override
        public ConnectionManager getConnectionManager() {
            return connectionManagerProvider.get();
        }

        @Override
        public Context getContext() {
            // The context that was given to create.
            return context;
        }

        @Override
        public Scheduler getIoScheduler() {
            // RxJava's shared IO scheduler, not one owned by this component.
            return Schedulers.io();
        }

        @Override
        public Scheduler getMainScheduler() {
            // The Android main-thread scheduler, used to deliver results to the UI thread.
            return AndroidSchedulers.mainThread();
        }
    }
}
