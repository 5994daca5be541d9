/*
 * Supplies DeviceUtils by calling UIModule.provideDeviceUtils with the context from its provider
 * on each get, guarding against a null return with a thrown exception. The static
 * provideDeviceUtils lets a caller that already has a Context skip the provider.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideDeviceUtilsFactory implements Factory<DeviceUtils> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideDeviceUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUtils get() {
    return provideDeviceUtils(contextProvider.get());
  }

  public static UIModule_ProvideDeviceUtilsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideDeviceUtilsFactory(contextProvider);
  }

  public static DeviceUtils provideDeviceUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideDeviceUtils(context));
  }
}
