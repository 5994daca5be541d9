package ch.beekeeper.sdk.ui.pushnotifications;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotificationHandler_Factory implements Factory<PushNotificationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationPublisher> publisherProvider;

  public PushNotificationHandler_Factory(Provider<Context> contextProvider,
      Provider<PushNotificationPublisher> publisherProvider) {
    this.contextProvider = contextProvider;
    this.publisherProvider = publisherProvider;
  }

  @Override
  public PushNotificationHandler get() {
    return newInstance(contextProvider.get(), publisherProvider.get());
  }

  public static PushNotificationHandler_Factory create(Provider<Context> contextProvider,
      Provider<PushNotificationPublisher> publisherProvider) {
    return new PushNotificationHandler_Factory(contextProvider, publisherProvider);
  }

  public static PushNotificationHandler newInstance(Context context,
      PushNotificationPublisher publisher) {
    return new PushNotificationHandler(context, publisher);
  }
}
