/*
 * Builds AttachmentTypeOptionsUseCase for Dagger from a DeviceUtils provider and a FeatureFlags
 * provider. The factory keeps only the providers. Each get() asks both providers for an instance
 * and hands them to newInstance, which calls the constructor with device utils first and feature
 * flags second, the same order as its parameters.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentTypeOptionsUseCase_Factory implements Factory<AttachmentTypeOptionsUseCase> {
  private final Provider<DeviceUtils> deviceUtilsProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;

  public AttachmentTypeOptionsUseCase_Factory(Provider<DeviceUtils> deviceUtilsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public AttachmentTypeOptionsUseCase get() {
    return newInstance(deviceUtilsProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Static form of the constructor: it stores the providers without calling either.
   */
  public static AttachmentTypeOptionsUseCase_Factory create(Provider<DeviceUtils> deviceUtilsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new AttachmentTypeOptionsUseCase_Factory(deviceUtilsProvider, featureFlagsProvider);
  }

  public static AttachmentTypeOptionsUseCase newInstance(DeviceUtils deviceUtils, FeatureFlags featureFlags) {
    return new AttachmentTypeOptionsUseCase(deviceUtils, featureFlags);
  }
}
