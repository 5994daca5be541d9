/*
 * Binds the UI's interface types to their implementations and builds the device, resource and tab
 * helpers and the view model factory. As an object with @JvmStatic provider methods, each method
 * can be called without an instance. Bindings marked @UIScope are built once per component
 * carrying that scope and then shared; the audio player and push notification publisher are
 * unscoped, so every request builds a new one.
 */
package ch.beekeeper.sdk.ui.dagger.modules

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.pincode.AppLockStorage
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics
import ch.beekeeper.sdk.ui.pincode.DeviceBiometricsImpl
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayerImpl
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * The UI bindings that are not @Inject constructors: the implementations behind the UI's
 * interfaces, the device and resource utilities and the view model factory.
 */
@Module
object UIModule {

    /**
     * The FeatureFlags instance is handed over once, when the scoped provider is first built.
     */
    @Provides
    @JvmStatic
    @UIScope
    fun provideHomeTabProvider(featureFlags: FeatureFlags): HomeTabProvider = HomeTabProvider(featureFlags)

    /**
     * Callers see only the AppLockStorage interface, so the implementation can be swapped here
     * alone; the same holds for DeviceBiometrics.
     */
    @Provides
    @JvmStatic
    @UIScope
    fun provideAppLockStorage(context: Context): AppLockStorage = AppLockStorageImpl(context)

    @Provides
    @JvmStatic
    @UIScope
    fun provideDeviceBiometrics(context: Context): DeviceBiometrics = DeviceBiometricsImpl(context)

    @Provides
    @JvmStatic
    @UIScope
    fun provideDeviceUtils(context: Context): DeviceUtils = DeviceUtils(context)

    @Provides
    @JvmStatic
    @UIScope
    fun provideResourceUtils(context: Context): ResourceUtils = ResourceUtils(context)

    /**
     * Unscoped: each player plays one stream.
     */
    @Provides
    @JvmStatic
    fun provideAudioPlayer(context: Context): AudioPlayer = AudioPlayerImpl(context)

    /**
     * Unscoped: the push notification handler, a UI singleton, takes the one it is built with.
     */
    @Provides
    @JvmStatic
    @JvmName("providePushNotificationPublisher")
    internal fun providePushNotificationPublisher(
        context: Context,
        credentials: BeekeeperCredentials,
        colors: BeekeeperColors,
    ): PushNotificationPublisher = PushNotificationPublisher(context, colors, credentials)

    @Provides
    @JvmStatic
    @UIScope
    fun provideViewModelProviderFactory(
        creators: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = UIViewModelProviderFactory(creators)
}
