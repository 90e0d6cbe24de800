/*
 * Builds the activity-level component by hand. The builder takes the application component and the
 * component module, and the constructor reads the router from the module once. Each inject
 * overload then assigns the base activity, bottom sheet or fragment fields from the application
 * component's getters. Every screen of this component gets that same router, and getRouter passes
 * it on to child components that take this one as their parent. Only the activity gets a
 * presenter, and it is assembled in full on every inject call.
 */
package di;

import app.cart2.CartErrorSubscriber;
import app.cart2.CartStream;
import app.cart2.RefreshCartUseCase;
import app.di.AppComponent;
import app.di.BaseComponent;
import app.view.base.BaseFragment;
import app.view.base.BaseFragment2;
import catalog.UpdateCatalogUseCase;
import mapper.StopListItemMapper;
import modules.ComponentModule;
import navigation.AppRouter;
import orders.OrdersSubject;
import ru.obterel.android.presenter.BaseActivityPresenter;
import ru.obterel.android.view.base.BaseActivity;
import ru.obterel.android.view.base.BaseBottomSheet;
import user.GetUserUseCase;

/**
 * The activity component: the bases' fields from the application component and the activity's
 * router and navigator holder from the component module.
 */
public final class DaggerActivityComponent implements BaseComponent {
    private final AppComponent appComponent;
    private final ComponentModule componentModule;
    private final AppRouter router;

    private DaggerActivityComponent(AppComponent appComponent, ComponentModule componentModule) {
        this.appComponent = appComponent;
        this.componentModule = componentModule;
        // The router is read once here, so the activity, its bottom sheets and its fragments all
        // receive the same router object. The navigator holder, by contrast, is requested from the
        // module again on each activity injection.
        this.router = componentModule.provideRouter();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BaseActivity activity) {
        activity.appCache = appComponent.getAppCache();
        activity.activityHelper = appComponent.getConfigurableReporter();
        activity.mainRouter = router;
        activity.holder = componentModule.provideNavigatorHolder();
        // Each call builds a new presenter and new use cases around it. Only the cache,
        // repositories, schedulers and reporter come from the application component, so injecting
        // twice gives two presenters over the same repositories.
        activity.presenter = new BaseActivityPresenter(
                appComponent.getAppCache(),
                new CartErrorSubscriber(appComponent.getCartRepository(), appComponent.getMainScheduler()),
                new UpdateCatalogUseCase(appComponent.getMenuRepository(), appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                new CartStream(appComponent.getIoScheduler(), appComponent.getCartRepository()),
                new StopListItemMapper(),
                new RefreshCartUseCase(appComponent.getCartRepository(), appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                new GetUserUseCase(appComponent.getUserRepository(), appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                new OrdersSubject(appComponent.getOrderRepository()),
                appComponent.getConfigurableReporter());
    }

    @Override
    public void inject(BaseBottomSheet bottomSheet) {
        // Bottom sheets get only the reporter and the shared router, with no cache or presenter.
        bottomSheet.utility = appComponent.getConfigurableReporter();
        bottomSheet.mainRouter = router;
    }

    @Override
    public void inject(BaseFragment fragment) {
        fragment.appRouter = router;
        fragment.utility = appComponent.getConfigurableReporter();
    }

    @Override
    public void inject(BaseFragment2 fragment) {
        // BaseFragment2 gets the credential store and the cache in addition to the reporter and
        // router that BaseFragment receives.
        fragment.credentialStore = appComponent.getCredentialStore();
        fragment.utility = appComponent.getConfigurableReporter();
        fragment.cache = appComponent.getAppCache();
        fragment.mainRouter = router;
    }

    /**
     * DaggerBranoNexComponent reads this to reach the activity's router when it is built without a
     * module, and it also reads it for screens that always navigate on the activity's router.
     */
    @Override
    public AppRouter getRouter() {
        return router;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ComponentModule componentModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder componentModule(ComponentModule componentModule) {
            this.componentModule = componentModule;
            return this;
        }

        /**
         * Both setters must be called first, because the constructor calls provideRouter on the
         * module right away and neither value is checked here.
         */
        public BaseComponent build() {
            return new DaggerActivityComponent(appComponent, componentModule);
        }
    }
}
