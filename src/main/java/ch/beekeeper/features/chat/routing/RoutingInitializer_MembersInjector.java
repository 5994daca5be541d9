/*
 * A Dagger members injector that fills the router field of a RoutingInitializer from its provider.
 */
package ch.beekeeper.features.chat.routing;

import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoutingInitializer_MembersInjector implements MembersInjector<RoutingInitializer> {
  private final Provider<BeekeeperRouter> routerProvider;

  public RoutingInitializer_MembersInjector(Provider<BeekeeperRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<RoutingInitializer> create(Provider<BeekeeperRouter> routerProvider) {
    return new RoutingInitializer_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(RoutingInitializer instance) {
    // The provider is asked for a router on every injection.
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Assigns the field directly, so router must be reachable from this package.
   */
  public static void injectRouter(RoutingInitializer instance, BeekeeperRouter router) {
    instance.router = router;
  }
}
