package ch.beekeeper.sdk.core.config;

import dagger.internal.Factory;

/**
 * Factory for BeekeeperConfig, which has no dependencies; the component scopes the instance.
 */
public final class BeekeeperConfig_Factory implements Factory<BeekeeperConfig> {
  @Override
  public BeekeeperConfig get() {
    return newInstance();
  }

  public static BeekeeperConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BeekeeperConfig newInstance() {
    return new BeekeeperConfig();
  }

  private static final class InstanceHolder {
    private static final BeekeeperConfig_Factory INSTANCE = new BeekeeperConfig_Factory();
  }
}
