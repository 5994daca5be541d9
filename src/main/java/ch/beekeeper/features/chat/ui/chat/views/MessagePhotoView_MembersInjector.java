/*
 * Gives a MessagePhotoView its credentials field: injectMembers fetches a BeekeeperCredentials
 * from the provider given at construction and hands it to injectCredentials. The fetch happens at
 * injection time, not when the injector is built. The view gets what the provider yields at that
 * moment, and a later change is not pushed to it.
 */
package ch.beekeeper.features.chat.ui.chat.views;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePhotoView_MembersInjector implements MembersInjector<MessagePhotoView> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public MessagePhotoView_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<MessagePhotoView> create(Provider<BeekeeperCredentials> credentialsProvider) {
    return new MessagePhotoView_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(MessagePhotoView instance) {
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(MessagePhotoView instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
