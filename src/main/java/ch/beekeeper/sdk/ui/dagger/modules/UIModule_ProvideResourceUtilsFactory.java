/*
 * Supplies ResourceUtils to the dependency graph. Each get() takes a Context from the given
 * provider and passes it to UIModule.provideResourceUtils, keeping nothing between calls.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideResourceUtilsFactory implements Factory<ResourceUtils> {
  private final Provider<Context> contextProvider;

  public UIModule_ProvideResourceUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceUtils get() {
    return provideResourceUtils(contextProvider.get());
  }

  public static UIModule_ProvideResourceUtilsFactory create(Provider<Context> contextProvider) {
    return new UIModule_ProvideResourceUtilsFactory(contextProvider);
  }

  public static ResourceUtils provideResourceUtils(Context context) {
    // A null from the module method throws a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(UIModule.provideResourceUtils(context));
  }
}
