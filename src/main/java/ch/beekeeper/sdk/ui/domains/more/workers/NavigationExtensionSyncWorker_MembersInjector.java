/*
 * Fills NavigationExtensionSyncWorker's two injected use case fields for Dagger. Each
 * injectMembers call resolves both providers, the update check first and the fetch second, and
 * assigns them. The static inject methods can write the fields directly because a public Kotlin
 * lateinit property exposes its backing field to Java.
 */
package ch.beekeeper.sdk.ui.domains.more.workers;

import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationExtensionSyncWorker_MembersInjector implements MembersInjector<NavigationExtensionSyncWorker> {
  private final Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

  private final Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  public NavigationExtensionSyncWorker_MembersInjector(
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider) {
    this.updateNavigationExtensionsIfNeededUseCaseProvider = updateNavigationExtensionsIfNeededUseCaseProvider;
    this.fetchNavigationExtensionsUseCaseProvider = fetchNavigationExtensionsUseCaseProvider;
  }

  public static MembersInjector<NavigationExtensionSyncWorker> create(
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider) {
    return new NavigationExtensionSyncWorker_MembersInjector(updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider);
  }

  @Override
  public void injectMembers(NavigationExtensionSyncWorker instance) {
    // Both fields must be set before doWork runs; the worker reads them without any check, and an
    // unset lateinit field throws on access.
    injectUpdateNavigationExtensionsIfNeededUseCase(instance, updateNavigationExtensionsIfNeededUseCaseProvider.get());
    injectFetchNavigationExtensionsUseCase(instance, fetchNavigationExtensionsUseCaseProvider.get());
  }

  /**
   * Takes a ready instance, so this field can be set without a provider.
   */
  public static void injectUpdateNavigationExtensionsIfNeededUseCase(
      NavigationExtensionSyncWorker instance,
      UpdateNavigationExtensionsIfNeededUseCase updateNavigationExtensionsIfNeededUseCase) {
    instance.updateNavigationExtensionsIfNeededUseCase = updateNavigationExtensionsIfNeededUseCase;
  }

  /**
   * Like the method above, writes the fetch use case straight into the worker's field.
   */
  public static void injectFetchNavigationExtensionsUseCase(NavigationExtensionSyncWorker instance,
      FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase) {
    instance.fetchNavigationExtensionsUseCase = fetchNavigationExtensionsUseCase;
  }
}
