/*
 * Dagger factory that builds a ChatCreationViewModel from three providers. get pulls the
 * application, preferences and profile repository from them in that order and hands them to
 * newInstance, which calls the constructor.
 */
package ch.beekeeper.features.chat.ui.creation.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatCreationViewModel_Factory implements Factory<ChatCreationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChatCreationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Each call asks every provider again, so whether view models share these dependencies depends
   * on how the providers are scoped.
   */
  @Override
  public ChatCreationViewModel get() {
    return newInstance(applicationProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called.
   */
  public static ChatCreationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChatCreationViewModel_Factory(applicationProvider, preferencesProvider, profileRepositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static ChatCreationViewModel newInstance(Application application,
      UserPreferences preferences,
      ProfileRepository profileRepository) {
    return new ChatCreationViewModel(application, preferences, profileRepository);
  }
}
