/*
 * Builds a PushNotificationPublisher on each get from three providers: context, credentials and
 * colors. get fetches them in that order and passes them to the static
 * providePushNotificationPublisher, which calls UIModule.providePushNotificationPublisher and
 * throws if the result is null. Since the binding is unscoped, each get yields a new publisher.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvidePushNotificationPublisherFactory implements Factory<PushNotificationPublisher> {
  private final Provider<Context> contextProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public UIModule_ProvidePushNotificationPublisherFactory(Provider<Context> contextProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<BeekeeperColors> colorsProvider) {
    this.contextProvider = contextProvider;
    this.credentialsProvider = credentialsProvider;
    this.colorsProvider = colorsProvider;
  }

  @Override
  public PushNotificationPublisher get() {
    // Arguments stay in context, credentials, colors order here; UIModule swaps the last two when
    // it calls the PushNotificationPublisher constructor, so both signatures must change together.
    return providePushNotificationPublisher(contextProvider.get(), credentialsProvider.get(), colorsProvider.get());
  }

  public static UIModule_ProvidePushNotificationPublisherFactory create(
      Provider<Context> contextProvider, Provider<BeekeeperCredentials> credentialsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new UIModule_ProvidePushNotificationPublisherFactory(contextProvider, credentialsProvider, colorsProvider);
  }

  public static PushNotificationPublisher providePushNotificationPublisher(Context context,
      BeekeeperCredentials credentials, BeekeeperColors colors) {
    return Preconditions.checkNotNullFromProvides(UIModule.providePushNotificationPublisher(context, credentials, colors));
  }
}
