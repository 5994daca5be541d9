/*
 * Creates PinCodeViewModel objects for Dagger. The four providers are stored when the factory is
 * built. On each call to get, each provider is asked for a value, and those values go in a fixed
 * order to the view model's constructor. Every get call makes a new view model. Whether the
 * application and controllers behind it are shared between calls depends on how their own
 * providers are scoped.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinCodeViewModel_Factory implements Factory<PinCodeViewModel> {
	private final Provider<Application> applicationProvider;

	private final Provider<AppLockController> appLockControllerProvider;

	private final Provider<UserController> userControllerProvider;

	private final Provider<ConfigController> configControllerProvider;

	public PinCodeViewModel_Factory(Provider<Application> applicationProvider,
			Provider<AppLockController> appLockControllerProvider,
			Provider<UserController> userControllerProvider,
			Provider<ConfigController> configControllerProvider) {
		this.applicationProvider = applicationProvider;
		this.appLockControllerProvider = appLockControllerProvider;
		this.userControllerProvider = userControllerProvider;
		this.configControllerProvider = configControllerProvider;
	}

	@Override
	public PinCodeViewModel get() {
		// Every provider is asked again on each call, so this factory keeps nothing from an
		// earlier get.
		return newInstance(applicationProvider.get(), appLockControllerProvider.get(), userControllerProvider.get(), configControllerProvider.get());
	}

	public static PinCodeViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<AppLockController> appLockControllerProvider,
			Provider<UserController> userControllerProvider,
			Provider<ConfigController> configControllerProvider) {
		return new PinCodeViewModel_Factory(applicationProvider, appLockControllerProvider, userControllerProvider, configControllerProvider);
	}

	/**
	 * Builds the view model straight from dependencies the caller already holds, without using any
	 * provider.
	 */
	public static PinCodeViewModel newInstance(Application application, AppLockController appLockController, UserController userController, ConfigController configController) {
		return new PinCodeViewModel(application, appLockController, userController, configController);
	}
}
