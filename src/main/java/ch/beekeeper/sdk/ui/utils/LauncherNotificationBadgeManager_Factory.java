/*
 * Makes LauncherNotificationBadgeManager objects from a Context provider. get() asks the provider
 * again and builds a new manager on each call, while newInstance builds one from a Context passed
 * in directly.
 */
package ch.beekeeper.sdk.ui.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherNotificationBadgeManager_Factory implements Factory<LauncherNotificationBadgeManager> {
  private final Provider<Context> contextProvider;

  public LauncherNotificationBadgeManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LauncherNotificationBadgeManager get() {
    return newInstance(contextProvider.get());
  }

  public static LauncherNotificationBadgeManager_Factory create(Provider<Context> contextProvider) {
    return new LauncherNotificationBadgeManager_Factory(contextProvider);
  }

  public static LauncherNotificationBadgeManager newInstance(Context context) {
    return new LauncherNotificationBadgeManager(context);
  }
}
