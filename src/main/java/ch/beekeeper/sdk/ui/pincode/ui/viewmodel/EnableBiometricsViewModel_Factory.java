/*
 * Builds EnableBiometricsViewModel for Dagger from the application and app lock controller
 * providers; each get() resolves both providers again and returns a new view model. create() makes
 * the factory and newInstance() skips the providers.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableBiometricsViewModel_Factory implements Factory<EnableBiometricsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  public EnableBiometricsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
  }

  @Override
  public EnableBiometricsViewModel get() {
    // Arguments follow the constructor's order: application, then app lock controller.
    return newInstance(applicationProvider.get(), appLockControllerProvider.get());
  }

  public static EnableBiometricsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new EnableBiometricsViewModel_Factory(applicationProvider, appLockControllerProvider);
  }

  public static EnableBiometricsViewModel newInstance(Application application,
      AppLockController appLockController) {
    // Calling the constructor directly lets code build the view model with its own values, without
    // providers.
    return new EnableBiometricsViewModel(application, appLockController);
  }
}
