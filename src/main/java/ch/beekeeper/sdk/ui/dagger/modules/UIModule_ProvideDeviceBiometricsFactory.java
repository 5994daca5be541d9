/*
 * Turns a Context provider into DeviceBiometrics values: get fetches the context, and the static
 * provideDeviceBiometrics calls UIModule.provideDeviceBiometrics and throws on a null result.
 * create and the constructor only store the provider, so no context is needed until the first get.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideDeviceBiometricsFactory implements Factory<DeviceBiometrics> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideDeviceBiometricsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceBiometrics get() {
    return provideDeviceBiometrics(contextProvider.get());
  }

  public static UIModule_ProvideDeviceBiometricsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideDeviceBiometricsFactory(contextProvider);
  }

  public static DeviceBiometrics provideDeviceBiometrics(Context context) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideDeviceBiometrics(context));
  }
}
