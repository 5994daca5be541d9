/*
 * Supplies ChatAnalytics objects that need no dependencies, and each get builds a new one.
 */
package ch.beekeeper.sdk.ui.analytics;

import dagger.internal.Factory;

public final class ChatAnalytics_Factory implements Factory<ChatAnalytics> {
  @Override
  public ChatAnalytics get() {
    return newInstance();
  }

  public static ChatAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatAnalytics newInstance() {
    return new ChatAnalytics();
  }

  /**
   * The JVM initializes this holder on first access, so all create calls share one lazily built
   * factory.
   */
  private static final class InstanceHolder {
    private static final ChatAnalytics_Factory INSTANCE = new ChatAnalytics_Factory();
  }
}
