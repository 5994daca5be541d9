/*
 * Supplies ResetNotificationCountUseCase through Dagger's Factory from a status repository
 * provider. Each get() resolves the provider and builds a new use case through newInstance; create
 * wraps the constructor for callers holding a provider.
 */
package ch.beekeeper.sdk.ui.domains.notifications.usecases;

import ch.beekeeper.sdk.core.domains.status.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetNotificationCountUseCase_Factory implements Factory<ResetNotificationCountUseCase> {
  private final Provider<StatusRepository> statusRepositoryProvider;

  public ResetNotificationCountUseCase_Factory(Provider<StatusRepository> statusRepositoryProvider) {
    this.statusRepositoryProvider = statusRepositoryProvider;
  }

  @Override
  public ResetNotificationCountUseCase get() {
    return newInstance(statusRepositoryProvider.get());
  }

  public static ResetNotificationCountUseCase_Factory create(Provider<StatusRepository> statusRepositoryProvider) {
    return new ResetNotificationCountUseCase_Factory(statusRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, with no provider involved.
   */
  public static ResetNotificationCountUseCase newInstance(StatusRepository statusRepository) {
    return new ResetNotificationCountUseCase(statusRepository);
  }
}
