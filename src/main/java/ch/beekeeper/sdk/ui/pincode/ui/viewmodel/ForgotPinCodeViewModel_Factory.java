/*
 * Builds ForgotPinCodeViewModel for Dagger from providers of the application, app lock controller,
 * error handler and logout manager. Each get() call resolves all four providers anew and returns a
 * fresh view model, so whether it shares its controller or logout manager with other screens is up
 * to the providers' scope. create() builds the factory from providers; newInstance() builds the
 * view model from values already in hand.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPinCodeViewModel_Factory implements Factory<ForgotPinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public ForgotPinCodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<LogoutManager> logoutManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  @Override
  public ForgotPinCodeViewModel get() {
    // The order here must match the constructor: application, app lock controller, error handler,
    // logout manager.
    return newInstance(applicationProvider.get(), appLockControllerProvider.get(), errorHandlerProvider.get(), logoutManagerProvider.get());
  }

  public static ForgotPinCodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<LogoutManager> logoutManagerProvider) {
    return new ForgotPinCodeViewModel_Factory(applicationProvider, appLockControllerProvider, errorHandlerProvider, logoutManagerProvider);
  }

  public static ForgotPinCodeViewModel newInstance(Application application,
      AppLockController appLockController, ErrorHandler errorHandler, LogoutManager logoutManager) {
    return new ForgotPinCodeViewModel(application, appLockController, errorHandler, logoutManager);
  }
}
