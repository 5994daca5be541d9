/*
 * Supplies FileUtils from a Context: get() resolves the Context through its provider on every call
 * and hands it to CoreModule.provideFileUtils. A null result is rejected with a
 * NullPointerException.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;
import ch.beekeeper.sdk.core.utils.file.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the FileUtils that CoreModule provides.
 */
public final class CoreModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideFileUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(contextProvider.get());
  }

  public static CoreModule_ProvideFileUtilsFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideFileUtilsFactory(contextProvider);
  }

  /**
   * Direct entry for callers that already hold a Context; get() takes the same path after
   * resolving one.
   */
  public static FileUtils provideFileUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFileUtils(context));
  }
}
