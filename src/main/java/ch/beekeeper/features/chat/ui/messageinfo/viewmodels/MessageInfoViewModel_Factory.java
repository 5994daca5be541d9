/*
 * Creates MessageInfoViewModel from five providers: the application, GetOrFetchMessageUseCase,
 * FetchMessageDetailsUseCase, HideEmptyTabUseCase and a ConnectivityService. The providers are
 * stored at construction and queried only in get(). Each call therefore creates a new view model
 * from whatever each provider returns at that moment.
 */
package ch.beekeeper.features.chat.ui.messageinfo.viewmodels;

import android.app.Application;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.FetchMessageDetailsUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageInfoViewModel_Factory implements Factory<MessageInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetOrFetchMessageUseCase> getOrFetchMessageUseCaseProvider;

  private final Provider<FetchMessageDetailsUseCase> fetchMessageDetailsUseCaseProvider;

  private final Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider;

  /**
   * Named networkProvider but typed ConnectivityService; it fills the constructor's network
   * parameter.
   */
  private final Provider<ConnectivityService> networkProvider;

  public MessageInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetOrFetchMessageUseCase> getOrFetchMessageUseCaseProvider,
      Provider<FetchMessageDetailsUseCase> fetchMessageDetailsUseCaseProvider,
      Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider,
      Provider<ConnectivityService> networkProvider) {
    this.applicationProvider = applicationProvider;
    this.getOrFetchMessageUseCaseProvider = getOrFetchMessageUseCaseProvider;
    this.fetchMessageDetailsUseCaseProvider = fetchMessageDetailsUseCaseProvider;
    this.hideEmptyTabUseCaseProvider = hideEmptyTabUseCaseProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public MessageInfoViewModel get() {
    // Argument order must follow MessageInfoViewModel's constructor, because newInstance passes
    // the arguments on by position.
    return newInstance(applicationProvider.get(), getOrFetchMessageUseCaseProvider.get(), fetchMessageDetailsUseCaseProvider.get(), hideEmptyTabUseCaseProvider.get(), networkProvider.get());
  }

  /**
   * Does the same as the constructor, but as a static method.
   */
  public static MessageInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetOrFetchMessageUseCase> getOrFetchMessageUseCaseProvider,
      Provider<FetchMessageDetailsUseCase> fetchMessageDetailsUseCaseProvider,
      Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider,
      Provider<ConnectivityService> networkProvider) {
    return new MessageInfoViewModel_Factory(applicationProvider, getOrFetchMessageUseCaseProvider, fetchMessageDetailsUseCaseProvider, hideEmptyTabUseCaseProvider, networkProvider);
  }

  public static MessageInfoViewModel newInstance(Application application,
      GetOrFetchMessageUseCase getOrFetchMessageUseCase,
      FetchMessageDetailsUseCase fetchMessageDetailsUseCase,
      HideEmptyTabUseCase hideEmptyTabUseCase,
      ConnectivityService network) {
    // Both get() and direct callers construct the view model here, so this is the one place that
    // matches its constructor.
    return new MessageInfoViewModel(application, getOrFetchMessageUseCase, fetchMessageDetailsUseCase, hideEmptyTabUseCase, network);
  }
}
