/*
 * Fills the two members a WebView takes from the core layer, its ConnectivityService and its
 * BeekeeperCredentials. The injector keeps one provider for each and fetches nothing until
 * injectMembers runs; then it asks each provider once and writes the results through the two
 * static setters, which callers with ready values can also use one at a time.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebView_MembersInjector implements MembersInjector<WebView> {
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  public WebView_MembersInjector(Provider<ConnectivityService> connectivityServiceProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static MembersInjector<WebView> create(Provider<ConnectivityService> connectivityServiceProvider,
      Provider<BeekeeperCredentials> credentialsProvider) {
    return new WebView_MembersInjector(connectivityServiceProvider, credentialsProvider);
  }

  @Override
  public void injectMembers(WebView instance) {
    // Connectivity is set before credentials, so a provider that throws on the first leaves
    // credentials unset.
    injectConnectivityService(instance, connectivityServiceProvider.get());
    injectCredentials(instance, credentialsProvider.get());
  }

  public static void injectConnectivityService(WebView instance, ConnectivityService connectivityService) {
    instance.connectivityService = connectivityService;
  }

  public static void injectCredentials(WebView instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }
}
