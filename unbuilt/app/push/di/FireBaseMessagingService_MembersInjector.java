/*
 * Injects a PushHandler.Factory into FireBaseMessagingService by writing its
 * pushMessageHandlerFactory field directly, so that field must not be private. injectMembers
 * fetches a value from the provider on each call and passes it to the static injectDependency,
 * which can also be called alone.
 */
package app.push.di;

import push.PushHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.obterel.android.push.firebase.FireBaseMessagingService;

public final class FireBaseMessagingService_MembersInjector implements MembersInjector<FireBaseMessagingService> {
  private final Provider<PushHandler.Factory> pushMessageHandlerFactoryProvider;

  public FireBaseMessagingService_MembersInjector(
      Provider<PushHandler.Factory> pushMessageHandlerFactoryProvider) {
    this.pushMessageHandlerFactoryProvider = pushMessageHandlerFactoryProvider;
  }

  @Override
  public void injectMembers(FireBaseMessagingService instance) {
    injectDependency(instance, pushMessageHandlerFactoryProvider.get());
  }

  public static void injectDependency(FireBaseMessagingService instance,
      PushHandler.Factory pushMessageHandlerFactory) {
    instance.pushMessageHandlerFactory = pushMessageHandlerFactory;
  }
}
