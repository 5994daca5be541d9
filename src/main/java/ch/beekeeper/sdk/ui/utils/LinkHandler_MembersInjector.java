/*
 * Sets the router and feature flags on a LinkHandler that already exists. injectMembers fetches
 * one value per provider at call time and writes each into the handler's field through a static
 * setter. The handler therefore cannot use either field before injection.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkHandler_MembersInjector implements MembersInjector<LinkHandler> {
	private final Provider<BeekeeperRouter> routerProvider;

	private final Provider<FeatureFlags> featureFlagsProvider;

	public LinkHandler_MembersInjector(Provider<BeekeeperRouter> routerProvider,
			Provider<FeatureFlags> featureFlagsProvider) {
		this.routerProvider = routerProvider;
		this.featureFlagsProvider = featureFlagsProvider;
	}

	public static MembersInjector<LinkHandler> create(
			Provider<BeekeeperRouter> routerProvider,
			Provider<FeatureFlags> featureFlagsProvider) {
		return new LinkHandler_MembersInjector(routerProvider, featureFlagsProvider);
	}

	@Override
	public void injectMembers(LinkHandler instance) {
		// The router is written first. A failure in the feature flags provider leaves router set
		// and featureFlags unset.
		injectRouter(instance, routerProvider.get());
		injectFeatureFlags(instance, featureFlagsProvider.get());
	}

	public static void injectRouter(LinkHandler instance, BeekeeperRouter router) {
		instance.router = router;
	}

	public static void injectFeatureFlags(LinkHandler instance, FeatureFlags featureFlags) {
		// The field must stay visible to this package, because it is written directly.
		instance.featureFlags = featureFlags;
	}
}
