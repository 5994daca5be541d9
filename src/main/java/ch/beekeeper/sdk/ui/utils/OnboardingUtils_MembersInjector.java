/*
 * Fills three fields of an OnboardingUtils object that already exists: onboarding analytics, app
 * preferences and feature flags. Each value is taken from its stored provider at the moment
 * injectMembers runs and assigned through a public static setter. The object cannot rely on these
 * fields in its constructor. The setters can also be called on their own to set a single field.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingUtils_MembersInjector implements MembersInjector<OnboardingUtils> {
	private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

	private final Provider<AppPreferences> appPreferencesProvider;

	private final Provider<FeatureFlags> featureFlagsProvider;

	/**
	 * Only keeps references to the providers; no dependency is created until injectMembers is
	 * called.
	 */
	public OnboardingUtils_MembersInjector(
			Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
			Provider<AppPreferences> appPreferencesProvider,
			Provider<FeatureFlags> featureFlagsProvider) {
		this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.featureFlagsProvider = featureFlagsProvider;
	}

	public static MembersInjector<OnboardingUtils> create(
			Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
			Provider<AppPreferences> appPreferencesProvider,
			Provider<FeatureFlags> featureFlagsProvider) {
		return new OnboardingUtils_MembersInjector(onboardingAnalyticsProvider, appPreferencesProvider, featureFlagsProvider);
	}

	@Override
	public void injectMembers(OnboardingUtils instance) {
		// Fields are set in this order, one provider call per field. If, for example, the app
		// preferences provider throws, onboardingAnalytics is already set and neither
		// appPreferences nor featureFlags is.
		injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
		injectAppPreferences(instance, appPreferencesProvider.get());
		injectFeatureFlags(instance, featureFlagsProvider.get());
	}

	public static void injectOnboardingAnalytics(OnboardingUtils instance,
			OnboardingAnalytics onboardingAnalytics) {
		// Writing the field directly requires it to be non-private in OnboardingUtils.
		instance.onboardingAnalytics = onboardingAnalytics;
	}

	public static void injectAppPreferences(OnboardingUtils instance,
			AppPreferences appPreferences) {
		instance.appPreferences = appPreferences;
	}

	public static void injectFeatureFlags(OnboardingUtils instance, FeatureFlags featureFlags) {
		instance.featureFlags = featureFlags;
	}
}
