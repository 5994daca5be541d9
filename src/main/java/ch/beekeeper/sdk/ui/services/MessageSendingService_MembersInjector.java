/*
 * Injects a MessageSendingService in two parts. The network and realmFactory fields it has as a
 * BackgroundRealmService are set through BackgroundRealmService_MembersInjector's static methods.
 * Its own client and credentials fields are set by the methods here. injectMembers queries each of
 * the four providers once per call and assigns the fields in that order.
 */
package ch.beekeeper.sdk.ui.services;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider per field, including the two fields the parent class declares.
 */
public final class MessageSendingService_MembersInjector implements MembersInjector<MessageSendingService> {
	private final Provider<ConnectivityService> networkProvider;

	private final Provider<RealmFactory> realmFactoryProvider;

	private final Provider<BeekeeperClient> clientProvider;

	private final Provider<BeekeeperCredentials> credentialsProvider;

	public MessageSendingService_MembersInjector(Provider<ConnectivityService> networkProvider,
			Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
			Provider<BeekeeperCredentials> credentialsProvider) {
		this.networkProvider = networkProvider;
		this.realmFactoryProvider = realmFactoryProvider;
		this.clientProvider = clientProvider;
		this.credentialsProvider = credentialsProvider;
	}

	public static MembersInjector<MessageSendingService> create(
			Provider<ConnectivityService> networkProvider, Provider<RealmFactory> realmFactoryProvider,
			Provider<BeekeeperClient> clientProvider, Provider<BeekeeperCredentials> credentialsProvider) {
		return new MessageSendingService_MembersInjector(networkProvider, realmFactoryProvider, clientProvider, credentialsProvider);
	}

	@Override
	public void injectMembers(MessageSendingService instance) {
		// Parent fields come first, network before realmFactory, the reverse of
		// BackgroundRealmService's own injectMembers. The order only shows when a provider throws,
		// because that leaves the later fields unset.
		BackgroundRealmService_MembersInjector.injectNetwork(instance, networkProvider.get());
		BackgroundRealmService_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
		injectClient(instance, clientProvider.get());
		injectCredentials(instance, credentialsProvider.get());
	}

	/**
	 * Direct write with no check; a later call replaces the client.
	 */
	public static void injectClient(MessageSendingService instance, BeekeeperClient client) {
		instance.client = client;
	}

	public static void injectCredentials(MessageSendingService instance,
			BeekeeperCredentials credentials) {
		instance.credentials = credentials;
	}
}
