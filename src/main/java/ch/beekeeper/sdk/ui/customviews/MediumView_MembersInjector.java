/*
 * Dagger members injector for MediumView's credentials field. The provider is kept unresolved
 * until injectMembers, which fetches the credentials and assigns them through the static
 * injectCredentials.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediumView_MembersInjector implements MembersInjector<MediumView> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public MediumView_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<MediumView> create(Provider<BeekeeperCredentials> credentialsProvider) {
    return new MediumView_MembersInjector(credentialsProvider);
  }

  @Override
  public void injectMembers(MediumView instance) {
    // Called per view instance; the credentials value comes from the provider at this moment, not
    // from when the injector was created.
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectCredentials(MediumView instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
