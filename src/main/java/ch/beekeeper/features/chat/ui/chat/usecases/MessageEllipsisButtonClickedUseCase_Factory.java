/*
 * Supplies MessageEllipsisButtonClickedUseCase to Dagger from a single FeatureFlags provider. Each
 * get() asks the provider for the flags at that moment and builds a new use case, so nothing is
 * resolved when the factory itself is made.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageEllipsisButtonClickedUseCase_Factory implements Factory<MessageEllipsisButtonClickedUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public MessageEllipsisButtonClickedUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public MessageEllipsisButtonClickedUseCase get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static MessageEllipsisButtonClickedUseCase_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new MessageEllipsisButtonClickedUseCase_Factory(featureFlagsProvider);
  }

  /**
   * Builds the use case directly from flags the caller already holds, with no provider involved.
   */
  public static MessageEllipsisButtonClickedUseCase newInstance(FeatureFlags featureFlags) {
    return new MessageEllipsisButtonClickedUseCase(featureFlags);
  }
}
