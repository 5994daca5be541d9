/*
 * Sets the realm factory and connectivity fields on a FileDownloadService that already exists. The
 * values come from the two stored providers when injectMembers runs, so the service cannot read
 * these fields until injection has finished.
 */
package ch.beekeeper.sdk.ui.services;

import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileDownloadService_MembersInjector implements MembersInjector<FileDownloadService> {
	private final Provider<RealmFactory> realmFactoryProvider;

	private final Provider<ConnectivityService> networkProvider;

	public FileDownloadService_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
			Provider<ConnectivityService> networkProvider) {
		this.realmFactoryProvider = realmFactoryProvider;
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<FileDownloadService> create(
			Provider<RealmFactory> realmFactoryProvider,
			Provider<ConnectivityService> networkProvider) {
		return new FileDownloadService_MembersInjector(realmFactoryProvider, networkProvider);
	}

	@Override
	public void injectMembers(FileDownloadService instance) {
		// The realm factory is set first. If the network provider then throws, the service is left
		// with realmFactory set and network unset.
		injectRealmFactory(instance, realmFactoryProvider.get());
		injectNetwork(instance, networkProvider.get());
	}

	public static void injectRealmFactory(FileDownloadService instance, RealmFactory realmFactory) {
		// A direct field write, so the field must not be private in FileDownloadService.
		instance.realmFactory = realmFactory;
	}

	public static void injectNetwork(FileDownloadService instance, ConnectivityService network) {
		instance.network = network;
	}
}
