/*
 * Dagger members injector for LabelSuggestionAdapter. The constructor stores a Provider of
 * StreamRepository, and injectMembers asks that provider for a value and writes it into the
 * adapter's streamRepository field through injectStreamRepository. The provider is asked again on
 * each injectMembers call, so whether adapters share one repository depends on how the provider is
 * bound.
 */
package ch.beekeeper.sdk.ui.adapters;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LabelSuggestionAdapter_MembersInjector implements MembersInjector<LabelSuggestionAdapter> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public LabelSuggestionAdapter_MembersInjector(Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  public static MembersInjector<LabelSuggestionAdapter> create(Provider<StreamRepository> streamRepositoryProvider) {
    return new LabelSuggestionAdapter_MembersInjector(streamRepositoryProvider);
  }

  @Override
  public void injectMembers(LabelSuggestionAdapter instance) {
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  public static void injectStreamRepository(LabelSuggestionAdapter instance, StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
