/*
 * Supplies AuthenticationErrorManager objects for dependency injection. get and newInstance each
 * construct a new manager, while create always returns the same shared factory.
 */
package ch.beekeeper.sdk.core.network;

import dagger.internal.Factory;

/**
 * Factory for AuthenticationErrorManager, which has no dependencies; the component scopes the instance.
 */
public final class AuthenticationErrorManager_Factory implements Factory<AuthenticationErrorManager> {
  @Override
  public AuthenticationErrorManager get() {
    return newInstance();
  }

  public static AuthenticationErrorManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticationErrorManager newInstance() {
    return new AuthenticationErrorManager();
  }

  private static final class InstanceHolder {
    /**
     * The shared factory sits in a nested class, so class initialization builds it once, on the
     * first call to create.
     */
    private static final AuthenticationErrorManager_Factory INSTANCE = new AuthenticationErrorManager_Factory();
  }
}
