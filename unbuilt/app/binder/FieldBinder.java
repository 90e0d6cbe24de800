/*
 * Fills a TutorialFlowFragment's two router fields from providers, fetching one value from each
 * provider per injection and assigning the app router before the fallback router.
 */
package app.binder;

import navigation.AppRouter;

import inject.MembersInjector;

import javax.inject.Provider;

public final class FieldBinder implements inject.MembersInjector<TutorialFlowFragment> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppRouter> fallbackRouterProvider;

  public FieldBinder(Provider<AppRouter> appRouterProvider,
      Provider<AppRouter> fallbackRouterProvider) {
    this.appRouterProvider = appRouterProvider;
    this.fallbackRouterProvider = fallbackRouterProvider;
  }

  @Override
  public void injectMembers(TutorialFlowFragment instance) {
    // Each injection asks the providers again, so a provider's scoping decides whether fragments
    // share a router.
    injectAppRouter(instance, appRouterProvider.get());
    injectFallbackRouter(instance, fallbackRouterProvider.get());
  }

  public static void injectAppRouter(TutorialFlowFragment instance, AppRouter appRouter) {
    // Direct field assignment requires that field to be non-private and visible to this package.
    instance.appRouter = appRouter;
  }

  public static void injectFallbackRouter(TutorialFlowFragment instance, AppRouter fallbackRouter) {
    instance.fallbackRouter = fallbackRouter;
  }
}
