/*
 * Builds PinCodeSettingsViewModel for Dagger from providers of the application, app lock
 * controller and config controller. get() resolves all three at each call and returns a new view
 * model; create() builds the factory and newInstance() builds the view model from given values.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinCodeSettingsViewModel_Factory implements Factory<PinCodeSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<ConfigController> configControllerProvider;

  /**
   * Holding providers rather than values defers each dependency until get() is called.
   */
  public PinCodeSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ConfigController> configControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.configControllerProvider = configControllerProvider;
  }

  @Override
  public PinCodeSettingsViewModel get() {
    // Values go in the constructor's order: application, app lock controller, config controller.
    return newInstance(applicationProvider.get(), appLockControllerProvider.get(), configControllerProvider.get());
  }

  public static PinCodeSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ConfigController> configControllerProvider) {
    return new PinCodeSettingsViewModel_Factory(applicationProvider, appLockControllerProvider, configControllerProvider);
  }

  public static PinCodeSettingsViewModel newInstance(Application application,
      AppLockController appLockController, ConfigController configController) {
    // Changing the view model's constructor requires the same change here.
    return new PinCodeSettingsViewModel(application, appLockController, configController);
  }
}
