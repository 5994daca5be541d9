/*
 * Fills the realmPreferences field of a RealmFileManager built outside the component:
 * injectMembers takes a RealmPreferences from its provider and assigns it through the static
 * injectRealmPreferences.
 */
package ch.beekeeper.sdk.core.database;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Until injectMembers or injectRealmPreferences has run on an instance, reading its lateinit
 * realmPreferences throws.
 */
public final class RealmFileManager_MembersInjector implements MembersInjector<RealmFileManager> {
  private final Provider<RealmPreferences> realmPreferencesProvider;

  public RealmFileManager_MembersInjector(Provider<RealmPreferences> realmPreferencesProvider) {
    this.realmPreferencesProvider = realmPreferencesProvider;
  }

  public static MembersInjector<RealmFileManager> create(
      Provider<RealmPreferences> realmPreferencesProvider) {
    return new RealmFileManager_MembersInjector(realmPreferencesProvider);
  }

  @Override
  public void injectMembers(RealmFileManager instance) {
    injectRealmPreferences(instance, realmPreferencesProvider.get());
  }

  public static void injectRealmPreferences(RealmFileManager instance,
      RealmPreferences realmPreferences) {
    instance.realmPreferences = realmPreferences;
  }
}
