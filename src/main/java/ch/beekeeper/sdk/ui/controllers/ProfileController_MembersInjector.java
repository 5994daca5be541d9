/*
 * Fills a ProfileController's injected fields from Dagger providers. It first sets the five
 * dependencies the controller shares with BaseController through BaseController_MembersInjector's
 * static setters, then sets its own profileDAO and profileService. Each provider is asked for a
 * value on every injectMembers call, so whether instances are shared depends on how each provider
 * is bound. The static inject methods can also set a single field on their own.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector serves every ProfileController it is given, and it keeps no state besides its
 * providers.
 */
public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  /**
   * The providers are held for the injector's lifetime and are asked for values only inside
   * injectMembers.
   */
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private final Provider<ProfileDAO> profileDAOProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Only stores the providers, and nothing is fetched yet. The order of the parameters must match
   * the order create passes them in.
   */
  public ProfileController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<ProfileDAO> profileDAOProvider, Provider<ProfileServiceProvider> profileServiceProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
    this.profileDAOProvider = profileDAOProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Equivalent to calling the constructor. Callers must pass the providers in the same order,
   * because all seven share no type checks beyond their generic types.
   */
  public static MembersInjector<ProfileController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<RealmTransactionHandler> realmTransactionHandlerProvider,
      Provider<ProfileDAO> profileDAOProvider, Provider<ProfileServiceProvider> profileServiceProvider) {
    return new ProfileController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, profileDAOProvider, profileServiceProvider);
  }

  /**
   * The BaseController fields are set first, then the profile fields.
   */
  @Override
  public void injectMembers(ProfileController instance) {
    // The values come from the providers at this moment, so a changed binding changes what the
    // next injected instance receives.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
    // Setting this field needs a ProfileDAO, which is taken fresh from the provider.
    injectProfileDAO(instance, profileDAOProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  /**
   * Assigns the field directly, so profileDAO must be visible from this package.
   */
  public static void injectProfileDAO(ProfileController instance, ProfileDAO profileDAO) {
    instance.profileDAO = profileDAO;
  }

  public static void injectProfileService(ProfileController instance,
      ProfileServiceProvider profileService) {
    // Overwrites any value the instance already holds.
    instance.profileService = profileService;
  }
}
