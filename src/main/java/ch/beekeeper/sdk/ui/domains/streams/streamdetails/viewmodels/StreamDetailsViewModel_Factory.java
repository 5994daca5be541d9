/*
 * Dagger factory for the stream details view model. It holds providers for the application, the
 * stream repository, the subscription-change use case and the update-check use case. Each get()
 * resolves all four and constructs a new view model. create builds the factory from providers, and
 * newInstance builds the view model from ready values. The arguments are in the same order as the
 * view model's constructor.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamDetailsViewModel_Factory implements Factory<StreamDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

  private final Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public StreamDetailsViewModel_Factory(Provider<Application> applicationProvider, Provider<StreamRepository> streamRepositoryProvider, Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider, Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.changeStreamSubscriptionUseCaseProvider = changeStreamSubscriptionUseCaseProvider;
    this.updateStreamIfNeededUseCaseProvider = updateStreamIfNeededUseCaseProvider;
  }

  @Override
  public StreamDetailsViewModel get() {
    // Each dependency is fetched again on every call, so sharing across view models depends on how
    // each provider is scoped.
    return newInstance(applicationProvider.get(), streamRepositoryProvider.get(), changeStreamSubscriptionUseCaseProvider.get(), updateStreamIfNeededUseCaseProvider.get());
  }

  public static StreamDetailsViewModel_Factory create(Provider<Application> applicationProvider, Provider<StreamRepository> streamRepositoryProvider, Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider, Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider) {
    return new StreamDetailsViewModel_Factory(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
  }

  public static StreamDetailsViewModel newInstance(Application application, StreamRepository streamRepository, ChangeStreamSubscriptionUseCase changeStreamSubscriptionUseCase, UpdateStreamIfNeededUseCase updateStreamIfNeededUseCase) {
    // Argument order must match the view model's constructor.
    return new StreamDetailsViewModel(application, streamRepository, changeStreamSubscriptionUseCase, updateStreamIfNeededUseCase);
  }
}
