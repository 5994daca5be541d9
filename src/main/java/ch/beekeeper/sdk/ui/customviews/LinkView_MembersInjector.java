/*
 * Dagger members injector for LinkView. It holds one provider for the colours and one for the
 * credentials, and injectMembers asks each provider for a value and writes it into the view's
 * matching field. The static inject methods can also be called on their own to set a single field.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LinkView_MembersInjector implements MembersInjector<LinkView> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  public LinkView_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    this.colorsProvider = colorsProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<LinkView> create(Provider<BeekeeperColors> colorsProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new LinkView_MembersInjector(colorsProvider, credentialsProvider);
  }

  @Override
  public void injectMembers(LinkView instance) {
    // Each get() runs at injection time, not when the injector is built, so the view receives
    // whatever instance the provider hands out at that moment; colours are set before credentials.
    injectColors(instance, colorsProvider.get());
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectColors(LinkView instance, BeekeeperColors colors) {
    instance.colors = colors;
  }

  public static void injectCredentials(LinkView instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
