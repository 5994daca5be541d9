/*
 * Supplies the application Context through Dagger: get() asks the Application provider on each
 * call and hands the result to CoreModule.provideContext. A null result is rejected with a
 * NullPointerException.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Context that CoreModule provides: the application itself.
 */
public final class CoreModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public CoreModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached here, so every call goes back to the provider.
    return provideContext(applicationProvider.get());
  }

  public static CoreModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new CoreModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Callers that already hold an Application can use this directly and skip the provider.
   */
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideContext(application));
  }
}
