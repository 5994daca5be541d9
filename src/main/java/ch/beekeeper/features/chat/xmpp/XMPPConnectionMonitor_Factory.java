/*
 * Dagger factory for XMPPConnectionMonitor, which needs no dependencies; get builds a new monitor
 * on every call.
 */
package ch.beekeeper.features.chat.xmpp;

import dagger.internal.Factory;

public final class XMPPConnectionMonitor_Factory implements Factory<XMPPConnectionMonitor> {
  @Override
  public XMPPConnectionMonitor get() {
    return newInstance();
  }

  public static XMPPConnectionMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XMPPConnectionMonitor newInstance() {
    return new XMPPConnectionMonitor();
  }

  /**
   * Loaded on the first create call, so the one shared factory is built lazily and, by JVM class
   * initialisation rules, only once.
   */
  private static final class InstanceHolder {
    private static final XMPPConnectionMonitor_Factory INSTANCE = new XMPPConnectionMonitor_Factory();
  }
}
