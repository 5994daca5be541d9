/*
 * Dagger factory that builds a new VibrationUtils on each get, using the Context the provider
 * gives at that moment. newInstance builds one from a context passed in directly.
 */
package ch.beekeeper.sdk.ui.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibrationUtils_Factory implements Factory<VibrationUtils> {
  private final Provider<Context> contextProvider;

  public VibrationUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationUtils get() {
    return newInstance(contextProvider.get());
  }

  public static VibrationUtils_Factory create(Provider<Context> contextProvider) {
    return new VibrationUtils_Factory(contextProvider);
  }

  public static VibrationUtils newInstance(Context context) {
    return new VibrationUtils(context);
  }
}
