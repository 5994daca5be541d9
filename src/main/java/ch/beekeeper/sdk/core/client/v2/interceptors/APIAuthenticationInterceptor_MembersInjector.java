/*
 * Fills the credentials field of an APIAuthenticationInterceptor that was built elsewhere, for
 * Dagger field injection. injectMembers asks the stored provider for a BeekeeperCredentials and
 * hands it to the static injectCredentials, which can also be called directly with a value
 * obtained another way.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APIAuthenticationInterceptor_MembersInjector implements MembersInjector<APIAuthenticationInterceptor> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public APIAuthenticationInterceptor_MembersInjector(
      Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<APIAuthenticationInterceptor> create(
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new APIAuthenticationInterceptor_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(APIAuthenticationInterceptor instance) {
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(APIAuthenticationInterceptor instance,
      BeekeeperCredentials credentials) {
    // The assignment is direct, so the field must be visible from this package, and any earlier
    // value is overwritten.
    instance.credentials = credentials;
  }
}
