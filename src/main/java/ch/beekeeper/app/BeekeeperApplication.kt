/*
 * Initializes the application process. A Dagger component, built lazily, fills the injected
 * fields, and then onCreate runs a fixed sequence of setup steps. Config and credentials are
 * prepared before analytics and logging, which read from them. The file download and message
 * sending services are started through the lifecycle observer when the app resumes. RxJava's
 * global error handler is replaced so that errors with no subscriber to receive them are logged.
 */
package ch.beekeeper.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import ch.beekeeper.app.dagger.AppComponent
import ch.beekeeper.app.dagger.DaggerAppComponent
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.PendoWrapper
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.DebugUtils
import ch.beekeeper.sdk.core.utils.InstallUtil
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.services.MessageSendingService
import ch.beekeeper.sdk.ui.utils.LanguageUtils
import ch.beekeeper.sdk.ui.utils.zendesk.ZendeskUtils
import io.reactivex.plugins.RxJavaPlugins
import java.util.TimeZone
import javax.inject.Inject
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.okhttp.OkHttpStack

class BeekeeperApplication : Application() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var config: BeekeeperConfig

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var pendoWrapper: PendoWrapper

    private val context: Context = this

    /**
     * Built on first access, which is injectApplication, and reused afterwards.
     */
    private val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder()
                .application(this)
                .uiComponent(UIComponentProvider[this])
                .chatComponent(ChatComponentProvider[this])
                .build()
    }

    override fun onCreate() {
        // Injection must come first, because every later step dereferences lateinit fields that
        // would otherwise throw UninitializedPropertyAccessException.
        injectApplication()
        super.onCreate()
        setupAppLifecycleObserver()
        setupConfig()
        // Runs before setupLogging, which reads credentials.domainName after this reset.
        setupCredentials()
        setupAnalytics()
        setupLogging()
        setupZendesk()
        setupUploadService()
        setupPendo()
        setupPushNotifications()
        setupRxErrorHandling()
        DebugUtils.initialize(this)
    }

    private fun injectApplication() {
        appComponent.inject(this)
    }

    private fun setupAppLifecycleObserver() {
        // Registering with ProcessLifecycleOwner ties the observer to the whole app going to the
        // foreground or background, not to any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        appLifecycleObserver.runOnAppResume { FileDownloadService.start(context) }
        appLifecycleObserver.runOnAppResume { MessageSendingService.start(context) }
    }

    private fun setupAnalytics() {
        analytics.setAppInfo(context.packageName, "7.22.0", InstallUtil.isAppInstalledFromStore(applicationContext), config.isSelfServiceApp)
        analytics.setDeviceInfo(LanguageUtils.getAppLanguage(applicationContext), TimeZone.getDefault())
    }

    private fun setupLogging() {
        Logging.init(context)
        Logging.tenantDomain = credentials.domainName
        Logging.appLanguage = LanguageUtils.getAppLanguage(applicationContext)
        Logging.installedFromStore = InstallUtil.isAppInstalledFromStore(applicationContext)
        // An empty stored id leaves Logging.userId untouched instead of overwriting it with an
        // empty string.
        if (preferences.userId.isNotEmpty()) {
            Logging.userId = preferences.userId
        }
    }

    private fun setupZendesk() {
        ZendeskUtils.initZendesk(context)
    }

    private fun setupConfig() {
        // A null tenant domain is stored as an empty string, so config.tenantDomain is never null.
        config.tenantDomain = AppUtil.getTenantDomain(context) ?: ""
        config.isDebug = AppUtil.isDebugApp(context)
    }

    private fun setupCredentials() {
        credentials.reset()
    }

    private fun setupUploadService() {
        // Uses the package name as the upload library's namespace.
        UploadService.NAMESPACE = context.packageName
        UploadService.HTTP_STACK = OkHttpStack()
    }

    private fun setupPendo() {
        pendoWrapper.setup(this)
    }

    private fun setupPushNotifications() {
        PushNotificationChannels.setup(context)
    }

    private fun setupRxErrorHandling() {
        // Replaces RxJava's default handler, which rethrows undeliverable errors and can crash the
        // process, so those errors are only logged.
        RxJavaPlugins.setErrorHandler { t: Throwable ->
            logException(t)
        }
    }
}
