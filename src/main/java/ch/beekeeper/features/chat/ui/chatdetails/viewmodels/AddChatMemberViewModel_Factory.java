/*
 * Dagger factory for AddChatMemberViewModel. It keeps providers of the Application,
 * UserPreferences and ProfileRepository. On every get() it reads each provider and builds a new
 * view model from the three values.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddChatMemberViewModel_Factory implements Factory<AddChatMemberViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Providers are stored as given and not read until get(), so nothing is resolved while the
   * factory is built.
   */
  public AddChatMemberViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public AddChatMemberViewModel get() {
    // The argument order follows the constructor: application, preferences, then profile
    // repository.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get());
  }

  public static AddChatMemberViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new AddChatMemberViewModel_Factory(applicationProvider, preferencesProvider, profileRepositoryProvider);
  }

  /**
   * Builds the view model straight from values, without providers, in the same order as get().
   */
  public static AddChatMemberViewModel newInstance(Application application,
      UserPreferences preferences,
      ProfileRepository profileRepository) {
    return new AddChatMemberViewModel(application, preferences, profileRepository);
  }
}
