/*
 * Dagger factory for BeekeeperCredentials: get() pulls a BeekeeperConfig from the provider and
 * passes it to the constructor. The static create and newInstance build the factory or an instance
 * directly.
 */
package ch.beekeeper.sdk.core.authentication;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for BeekeeperCredentials; the component scopes the instance.
 */
public final class BeekeeperCredentials_Factory implements Factory<BeekeeperCredentials> {
  /**
   * This provider is read only in get(), so the config is fetched each time an instance is made,
   * not when the factory is built.
   */
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  public BeekeeperCredentials_Factory(Provider<BeekeeperConfig> beekeeperConfigProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
  }

  @Override
  public BeekeeperCredentials get() {
    return newInstance(beekeeperConfigProvider.get());
  }

  public static BeekeeperCredentials_Factory create(
      Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new BeekeeperCredentials_Factory(beekeeperConfigProvider);
  }

  public static BeekeeperCredentials newInstance(BeekeeperConfig beekeeperConfig) {
    return new BeekeeperCredentials(beekeeperConfig);
  }
}
