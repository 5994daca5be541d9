/*
 * Fills the four dependency fields of a PushNotificationPayloadHandler that already exists,
 * instead of constructing one. injectMembers pulls one value from each provider and passes it to
 * the matching static setter, which assigns the field directly. Because the object is built before
 * injection, the handler cannot use these fields in its constructor; they are set only after
 * injectMembers has run. The setters are public and static, so a caller can set one field without
 * touching the others.
 */
package ch.beekeeper.sdk.ui.pushnotifications;

import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationPayloadHandler_MembersInjector implements MembersInjector<PushNotificationPayloadHandler> {
	private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

	private final Provider<UserPreferences> preferencesProvider;

	private final Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

	private final Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

	/**
	 * Only stores the providers and requests nothing from them, so building the injector never
	 * triggers creation of a dependency.
	 */
	public PushNotificationPayloadHandler_MembersInjector(
			Provider<PushNotificationHandler> pushNotificationHandlerProvider,
			Provider<UserPreferences> preferencesProvider,
			Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
			Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
		this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
		this.preferencesProvider = preferencesProvider;
		this.launcherNotificationBadgeManagerProvider = launcherNotificationBadgeManagerProvider;
		this.realmTransactionHandlerProvider = realmTransactionHandlerProvider;
	}

	public static MembersInjector<PushNotificationPayloadHandler> create(
			Provider<PushNotificationHandler> pushNotificationHandlerProvider,
			Provider<UserPreferences> preferencesProvider,
			Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
			Provider<RealmTransactionHandler> realmTransactionHandlerProvider) {
		return new PushNotificationPayloadHandler_MembersInjector(pushNotificationHandlerProvider, preferencesProvider, launcherNotificationBadgeManagerProvider, realmTransactionHandlerProvider);
	}

	@Override
	public void injectMembers(PushNotificationPayloadHandler instance) {
		// Fields are filled in this order, and each provider is asked just before its own
		// assignment. If a provider throws, the fields before it are already set and the ones
		// after it stay unset.
		injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
		injectPreferences(instance, preferencesProvider.get());
		injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
		injectRealmTransactionHandler(instance, realmTransactionHandlerProvider.get());
	}

	public static void injectPushNotificationHandler(PushNotificationPayloadHandler instance,
			PushNotificationHandler pushNotificationHandler) {
		// The field is assigned directly, so it must stay visible to this package; making it
		// private in the handler would stop this class compiling.
		instance.pushNotificationHandler = pushNotificationHandler;
	}

	public static void injectPreferences(PushNotificationPayloadHandler instance,
			UserPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectLauncherNotificationBadgeManager(
			PushNotificationPayloadHandler instance,
			LauncherNotificationBadgeManager launcherNotificationBadgeManager) {
		instance.launcherNotificationBadgeManager = launcherNotificationBadgeManager;
	}

	public static void injectRealmTransactionHandler(PushNotificationPayloadHandler instance,
			RealmTransactionHandler realmTransactionHandler) {
		instance.realmTransactionHandler = realmTransactionHandler;
	}
}
