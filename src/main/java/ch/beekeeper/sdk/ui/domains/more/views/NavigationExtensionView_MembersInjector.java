/*
 * Fills NavigationExtensionView's injected fields for Dagger: the credentials declared on its
 * IconButton base class and its own feature flags. injectMembers resolves both providers on every
 * call and assigns them, base class field first.
 */
package ch.beekeeper.sdk.ui.domains.more.views;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.customviews.IconButton_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationExtensionView_MembersInjector implements MembersInjector<NavigationExtensionView> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public NavigationExtensionView_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.credentialsProvider = credentialsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<NavigationExtensionView> create(
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new NavigationExtensionView_MembersInjector(credentialsProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(NavigationExtensionView instance) {
    // The credentials field belongs to IconButton, so that class's injector's static setter is
    // reused rather than writing the field here.
    IconButton_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  /**
   * Public and static so the field can be set from a resolved instance without any provider.
   */
  public static void injectFeatureFlags(NavigationExtensionView instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
