/*
 * Produces the AppLockStorage binding by passing the context from its provider to
 * UIModule.provideAppLockStorage on each get, throwing if that method returns null. The factory
 * keeps no instance, so any sharing for the @UIScope binding has to come from whatever wraps it.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideAppLockStorageFactory implements Factory<AppLockStorage> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideAppLockStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLockStorage get() {
    return provideAppLockStorage(contextProvider.get());
  }

  public static UIModule_ProvideAppLockStorageFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideAppLockStorageFactory(contextProvider);
  }

  public static AppLockStorage provideAppLockStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(UIModule.provideAppLockStorage(context));
  }
}
