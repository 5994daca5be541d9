/*
 * Gives an AppUpgradeHandler that already exists its user preferences and config. The two
 * providers are asked for values only when injectMembers runs, and each value is written straight
 * into the handler's field, so both fields are unset until then.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpgradeHandler_MembersInjector implements MembersInjector<AppUpgradeHandler> {
	private final Provider<UserPreferences> preferencesProvider;

	private final Provider<BeekeeperConfig> configProvider;

	public AppUpgradeHandler_MembersInjector(Provider<UserPreferences> preferencesProvider,
			Provider<BeekeeperConfig> configProvider) {
		this.preferencesProvider = preferencesProvider;
		this.configProvider = configProvider;
	}

	public static MembersInjector<AppUpgradeHandler> create(
			Provider<UserPreferences> preferencesProvider,
			Provider<BeekeeperConfig> configProvider) {
		return new AppUpgradeHandler_MembersInjector(preferencesProvider, configProvider);
	}

	@Override
	public void injectMembers(AppUpgradeHandler instance) {
		// Preferences are assigned before config. If the config provider fails, the handler keeps
		// the preferences but has no config.
		injectPreferences(instance, preferencesProvider.get());
		injectConfig(instance, configProvider.get());
	}

	public static void injectPreferences(AppUpgradeHandler instance, UserPreferences preferences) {
		// Because this is a plain field write, the field cannot be private in AppUpgradeHandler.
		instance.preferences = preferences;
	}

	public static void injectConfig(AppUpgradeHandler instance, BeekeeperConfig config) {
		instance.config = config;
	}
}
