/*
 * Creates CheckFileSizeUseCase instances for Dagger from three providers: the scheduler provider,
 * the file utilities and the user preferences.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckFileSizeUseCase_Factory implements Factory<CheckFileSizeUseCase> {
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public CheckFileSizeUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Asks each provider for an instance on every call and passes them to the constructor in that
   * order, so each call builds a new use case.
   */
  @Override
  public CheckFileSizeUseCase get() {
    return newInstance(schedulerProviderProvider.get(), fileUtilsProvider.get(), preferencesProvider.get());
  }

  /**
   * Only wraps the providers; nothing is requested from them until get is called.
   */
  public static CheckFileSizeUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new CheckFileSizeUseCase_Factory(schedulerProviderProvider, fileUtilsProvider, preferencesProvider);
  }

  /**
   * Builds the use case straight from ready instances, with no providers involved.
   */
  public static CheckFileSizeUseCase newInstance(SchedulerProvider schedulerProvider,
      FileUtils fileUtils,
      UserPreferences preferences) {
    return new CheckFileSizeUseCase(schedulerProvider, fileUtils, preferences);
  }
}
