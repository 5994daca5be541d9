/*
 * Dagger factory for PinCodeAnalytics, with no providers to hold. create() returns the single
 * InstanceHolder factory, and get() delegates to newInstance(), which builds a new
 * PinCodeAnalytics every time.
 */
package ch.beekeeper.sdk.core.analytics.domains;

import dagger.internal.Factory;

public final class PinCodeAnalytics_Factory implements Factory<PinCodeAnalytics> {
  @Override
  public PinCodeAnalytics get() {
    return newInstance();
  }

  public static PinCodeAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinCodeAnalytics newInstance() {
    return new PinCodeAnalytics();
  }

  private static final class InstanceHolder {
    private static final PinCodeAnalytics_Factory INSTANCE = new PinCodeAnalytics_Factory();
  }
}
