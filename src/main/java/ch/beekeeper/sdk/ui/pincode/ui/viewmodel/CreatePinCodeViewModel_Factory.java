/*
 * Builds CreatePinCodeViewModel for Dagger from four providers: the application, the app lock
 * controller, the config controller and the PIN code analytics. get() asks every provider for a
 * value at each call and passes the values in the constructor's order, so each call makes a new
 * view model; whether its dependencies are shared depends on how the providers are scoped.
 * create() wraps providers in a factory, and newInstance() builds the view model from ready
 * values.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePinCodeViewModel_Factory implements Factory<CreatePinCodeViewModel> {
  /**
   * The providers are kept, not their values, so nothing is resolved until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<ConfigController> configControllerProvider;

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  public CreatePinCodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ConfigController> configControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.configControllerProvider = configControllerProvider;
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
  }

  @Override
  public CreatePinCodeViewModel get() {
    return newInstance(applicationProvider.get(), appLockControllerProvider.get(), configControllerProvider.get(), pinCodeAnalyticsProvider.get());
  }

  public static CreatePinCodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ConfigController> configControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    return new CreatePinCodeViewModel_Factory(applicationProvider, appLockControllerProvider, configControllerProvider, pinCodeAnalyticsProvider);
  }

  public static CreatePinCodeViewModel newInstance(Application application,
      AppLockController appLockController, ConfigController configController,
      PinCodeAnalytics pinCodeAnalytics) {
    // A change to the view model's constructor parameters must be matched here, in get() and in
    // create().
    return new CreatePinCodeViewModel(application, appLockController, configController, pinCodeAnalytics);
  }
}
