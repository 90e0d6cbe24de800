package app.binder;

import navigation.AppRouter;

import inject.MembersInjector;

/**
 * Sets TutorialFlowFragment's router fields by direct assignment, so those fields must stay
 * non-private and non-final.
 */
public final class FieldBinder implements inject.MembersInjector<TutorialFlowFragment> {
  public static void injectAppRouter(TutorialFlowFragment instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  /**
   * Writes the second AppRouter into fallbackRouter; swapping the two inject calls would cross the
   * routers.
   */
  public static void injectFallbackRouter(TutorialFlowFragment instance, AppRouter fallbackRouter) {
    instance.fallbackRouter = fallbackRouter;
  }
}
