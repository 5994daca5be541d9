/*
 * Dagger members injector that sets MediumCardView's preferences field. create stores the
 * UserPreferences provider, and injectMembers asks it for an instance and hands that to
 * injectPreferences, which assigns the field directly.
 */
package ch.beekeeper.sdk.ui.customviews;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediumCardView_MembersInjector implements MembersInjector<MediumCardView> {
  private final Provider<UserPreferences> preferencesProvider;

  public MediumCardView_MembersInjector(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MediumCardView> create(Provider<UserPreferences> preferencesProvider) {
    return new MediumCardView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(MediumCardView instance) {
    // The provider is read once per injected view; the field is written directly, so it is set as
    // soon as this returns.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(MediumCardView instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }
}
