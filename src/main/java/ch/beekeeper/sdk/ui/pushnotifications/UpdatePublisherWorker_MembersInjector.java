/*
 * Holds a provider for the PushNotificationPublisher of an UpdatePublisherWorker. injectMembers
 * asks it for a publisher on each call and stores the result in the worker's publisher field.
 * injectPublisher does the same with a publisher the caller supplies.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePublisherWorker_MembersInjector implements MembersInjector<UpdatePublisherWorker> {
  private final Provider<PushNotificationPublisher> publisherProvider;

  public UpdatePublisherWorker_MembersInjector(Provider<PushNotificationPublisher> publisherProvider) {
    this.publisherProvider = publisherProvider;
  }

  public static MembersInjector<UpdatePublisherWorker> create(
      Provider<PushNotificationPublisher> publisherProvider) {
    return new UpdatePublisherWorker_MembersInjector(publisherProvider);
  }

  @Override
  public void injectMembers(UpdatePublisherWorker instance) {
    // A new query to the provider on each call, so the provider's scope decides whether workers
    // share a publisher.
    injectPublisher(instance, publisherProvider.get());
  }

  public static void injectPublisher(UpdatePublisherWorker instance,
      PushNotificationPublisher publisher) {
    instance.publisher = publisher;
  }
}
