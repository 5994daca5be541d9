/*
 * Dagger factory for the stream subscription use case, whose only dependency is the stream
 * repository. get() resolves the provider on each call and constructs a new use case, while
 * newInstance builds one from a repository that is already available.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangeStreamSubscriptionUseCase_Factory implements Factory<ChangeStreamSubscriptionUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public ChangeStreamSubscriptionUseCase_Factory(Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public ChangeStreamSubscriptionUseCase get() {
    return newInstance(streamRepositoryProvider.get());
  }

  public static ChangeStreamSubscriptionUseCase_Factory create(Provider<StreamRepository> streamRepositoryProvider) {
    return new ChangeStreamSubscriptionUseCase_Factory(streamRepositoryProvider);
  }

  public static ChangeStreamSubscriptionUseCase newInstance(StreamRepository streamRepository) {
    return new ChangeStreamSubscriptionUseCase(streamRepository);
  }
}
