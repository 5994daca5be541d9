/*
 * Links the component to CoreModule.provideAnalytics. get() reads the Application from its
 * provider and passes it to the static provideAnalytics, which calls the module and rejects a null
 * result. The component applies @CoreScope around this factory, so it runs once per graph.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.app.Application;
import ch.beekeeper.sdk.core.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Analytics that CoreModule provides over the application.
 */
public final class CoreModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<Application> applicationProvider;

  public CoreModule_ProvideAnalyticsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(applicationProvider.get());
  }

  public static CoreModule_ProvideAnalyticsFactory create(Provider<Application> applicationProvider) {
    return new CoreModule_ProvideAnalyticsFactory(applicationProvider);
  }

  public static Analytics provideAnalytics(Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. A @Provides
    // method without @Nullable must not return null.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideAnalytics(application));
  }
}
