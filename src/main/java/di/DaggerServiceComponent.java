/*
 * Builds the push service component over the application component. factory() returns a Factory
 * that rejects null arguments and creates the component, and inject() then sets the messaging
 * service's handler factory. Each handler is made when that factory is called, from the
 * application component's chat and user repositories, cache, scheduler and credential store plus
 * the context and push service passed in.
 */
package di;

import app.di.AppComponent;
import app.di.ServiceComponent;
import dagger.internal.Preconditions;
import modules.ServiceModule;
import push.PushHandler;
import ru.obterel.android.push.firebase.FireBaseMessagingService;
import usecase.SendPushTokenUseCase;
import usecases.SendReceivedPushNotificationUseCase;

/**
 * The push service component: each handler its factory makes is built over the application
 * component for the given context and push service.
 */
public final class DaggerServiceComponent implements ServiceComponent {
    private final AppComponent appComponent;

    private final ServiceModule serviceModule;

    private DaggerServiceComponent(AppComponent appComponent, ServiceModule serviceModule) {
        this.appComponent = appComponent;
        this.serviceModule = serviceModule;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static ServiceComponent.Factory factory() {
        return new Factory();
    }

    @Override
    public void inject(FireBaseMessagingService fireBaseMessagingService) {
        // Each call creates a new PushHandler with new use case instances, reading the
        // dependencies from appComponent at that moment.
        fireBaseMessagingService.pushMessageHandlerFactory = (context, pushService) -> new PushHandler(
                appComponent.getChatRepository(),
                appComponent.getAppCache(),
                context,
                pushService,
                new SendReceivedPushNotificationUseCase(appComponent.getUserRepository(), appComponent.getIoScheduler()),
                appComponent.getCredentialStore(),
                new SendPushTokenUseCase(appComponent.getUserRepository()));
    }

    private static final class Factory implements ServiceComponent.Factory {
        @Override
        public ServiceComponent create(AppComponent base, ServiceModule appServiceModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a component never
            // holds a missing dependency.
            Preconditions.checkNotNull(base);
            Preconditions.checkNotNull(appServiceModule);
            return new DaggerServiceComponent(base, appServiceModule);
        }
    }
}
