/*
 * Sets the featureFlags field of a FileView, as Dagger's MembersInjector for it; each
 * injectMembers call asks the stored provider for a value.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FileView_MembersInjector implements MembersInjector<FileView> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public FileView_MembersInjector(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<FileView> create(Provider<FeatureFlags> featureFlagsProvider) {
    return new FileView_MembersInjector(featureFlagsProvider);
  }

  @Override
  public void injectMembers(FileView instance) {
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  public static void injectFeatureFlags(FileView instance, FeatureFlags featureFlags) {
    // A direct field write, so FileView.featureFlags must stay visible in this package.
    instance.featureFlags = featureFlags;
  }
}
