/*
 * Dagger factory for AppLockController. It holds providers for the device biometrics, the lock
 * storage and the two analytics objects, and builds a controller from one value of each. get()
 * asks every provider anew and passes the values to newInstance, so each call constructs a new
 * AppLockController. create and newInstance are the static entry points for building from
 * providers and building directly.
 */
package ch.beekeeper.sdk.ui.pincode;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLockController_Factory implements Factory<AppLockController> {
  private final Provider<DeviceBiometrics> deviceBiometricsProvider;

  private final Provider<AppLockStorage> appLockStorageProvider;

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  public AppLockController_Factory(Provider<DeviceBiometrics> deviceBiometricsProvider, Provider<AppLockStorage> appLockStorageProvider, Provider<PinCodeAnalytics> pinCodeAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    this.deviceBiometricsProvider = deviceBiometricsProvider;
    this.appLockStorageProvider = appLockStorageProvider;
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppLockController get() {
    // The providers are read in constructor order: biometrics, storage, PIN analytics, then
    // analytics.
    return newInstance(deviceBiometricsProvider.get(), appLockStorageProvider.get(), pinCodeAnalyticsProvider.get(), analyticsProvider.get());
  }

  public static AppLockController_Factory create(Provider<DeviceBiometrics> deviceBiometricsProvider, Provider<AppLockStorage> appLockStorageProvider, Provider<PinCodeAnalytics> pinCodeAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    return new AppLockController_Factory(deviceBiometricsProvider, appLockStorageProvider, pinCodeAnalyticsProvider, analyticsProvider);
  }

  /**
   * Plain constructor call with values that are already resolved, for use without providers.
   */
  public static AppLockController newInstance(DeviceBiometrics deviceBiometrics, AppLockStorage appLockStorage, PinCodeAnalytics pinCodeAnalytics, Analytics analytics) {
    return new AppLockController(deviceBiometrics, appLockStorage, pinCodeAnalytics, analytics);
  }
}
