package ch.beekeeper.sdk.ui.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager
import ch.beekeeper.sdk.ui.authentication.LogoutManager
import ch.beekeeper.sdk.ui.customviews.Toolbar
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pincode.AppLockRouter
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.hideSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.tasks.DestroyableHandler
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the screens: binds the layout's toolbar and app bar and draws them in the screen's
 * colours, runs its restarter between start and stop and destroys what it owns with it, shows
 * loading, blocking loading, snackbars and dialogs, handles the events of its view models, and
 * tells it when the connection goes and comes back (through a [ConnectivityFragment]). While
 * started, its [AuthenticationManager] keeps the user signed in (or signs in anew), and a token
 * that the server rejects ends the session.
 */
abstract class BaseActivity : Activity() {

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    @get:JvmName("errorHandler")
    lateinit var errorHandler: ErrorHandler

    fun getErrorHandler(): ErrorHandler = errorHandler

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var authenticationErrorManager: AuthenticationErrorManager

    @Inject
    lateinit var appLockController: AppLockController

    val destroyer = Destroyer()

    protected val handler: DestroyableHandler = destroyer.own(DestroyableHandler())

    /**
     * Started in onStart, stopped in onStop.
     */
    @get:JvmName("restarter")
    val restarter = Restarter()

    fun getRestarter(): Restarter = restarter

    @get:JvmName("glide")
    val glide: RequestManager by lazy { Glide.with(this) }

    fun getGlide(): RequestManager = glide

    /**
     * The user's real-time channel (the stored client config's `enc_channel`), bound on first use
     * and closed with the activity.
     */
    private val userChannelConnection by lazy {
        destroyer.own(RealTimeUpdateConnection(this)).apply {
            realmFactory.createInstance().use { realm ->
                realm.where(ClientConfig::class.java).findFirst()?.channelCredentials?.let { setChannelConfiguration(it.channelName, it.getKey()) }
            }
        }
    }

    fun getRealTimeUpdateServiceConnection(): RealTimeUpdateConnection = userChannelConnection

    internal val authenticationManager: AuthenticationManager by lazy { destroyer.own(AuthenticationManager(this)) }

    val isAuthenticated: Boolean
        get() = authenticationManager.isAuthenticated

    var toolbar: Toolbar? = null
        private set

    var appBar: AppBarLayout? = null
        private set

    /**
     * The title view of the screen's toolbar, when it has one of its own (as AvatarToolbar has).
     */
    val toolbarTitle: View?
        get() = toolbar?.findViewById(R.id.toolbar_title)

    /**
     * Whether the activity was created again from a saved state (e.g. after a rotation).
     */
    var isRecreated = false
        private set

    var isBlockingActionInProgress = false
        private set

    val context: Context
        get() = this

    /**
     * The starting intent's extras; empty when it has none.
     */
    val extras: Bundle
        get() = intent.extras ?: Bundle()

    protected open val transitionOut: Int = 0
    protected open val hasCrossHomeIcon: Boolean = false
    protected open val hasTransparentStatusBar: Boolean = false

    protected open val toolbarBackgroundColor: Int get() = color(R.color.toolbar_background_color)
    protected open val toolbarTitleColor: Int get() = color(R.color.toolbar_title_color)
    protected open val toolbarSubtitleColor: Int get() = color(R.color.toolbar_subtitle_color)
    protected open val toolbarIconColor: Int get() = color(R.color.toolbar_icon_color)

    private var dialogConfig: DialogConfig? = null
    private var dialogWindow: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRecreated = savedInstanceState != null

        if (hasTransparentStatusBar) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        if (supportFragmentManager.findFragmentByTag(ConnectivityFragment.TAG) == null) {
            supportFragmentManager.beginTransaction().add(ConnectivityFragment(), ConnectivityFragment.TAG).commit()
        }

        restarter.own(object : Restartable {
            override fun start() {
                errorHandler.baseView = baseView
            }

            override fun stop() {
                if (errorHandler.baseView == baseView) errorHandler.baseView = null
            }
        })
        restarter.own(authenticationManager)
        AppLockRouter.registerLifecycle(this, appLockController)
        restarter.own(object : Restartable {
            private var subscription: Disposable? = null

            override fun start() {
                subscription = authenticationErrorManager.authenticationErrors
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onSessionExpired() }
            }

            override fun stop() {
                subscription?.dispose()
            }
        })
    }

    private fun onSessionExpired() {
        LogoutManager(applicationContext)
            .ownedBy(destroyer)
            .logout(sessionExpired = true)
            .subscribe({ handleEvent(BaseActivityEvent.ResetActivityStack) }, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentViewSet()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        onContentViewSet()
    }

    private fun onContentViewSet() {
        toolbar = findViewById<View>(R.id.toolbar) as? Toolbar
        appBar = findViewById<View>(R.id.app_bar) as? AppBarLayout
        // A layout's own toolbar becomes the action bar unless the theme gives the window one.
        toolbar?.let { if (supportActionBar == null) setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot || hasCrossHomeIcon)
        if (hasCrossHomeIcon) supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        applyThemeColors()
    }

    /**
     * Draws the toolbar and the app bar in the screen's colours.
     */
    protected open fun applyThemeColors() {
        toolbar?.apply {
            setBackgroundColor(toolbarBackgroundColor)
            setTitleColor(toolbarTitleColor)
            setSubtitleColor(toolbarSubtitleColor)
            setIconColor(toolbarIconColor)
        }
        appBar?.setBackgroundColor(toolbarBackgroundColor)
    }

    override fun onStart() {
        super.onStart()
        restarter.start()
    }

    override fun onStop() {
        super.onStop()
        restarter.stop()
    }

    override fun onDestroy() {
        dialogWindow?.dismiss()
        super.onDestroy()
        restarter.clear()
        destroyer.destroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, transitionOut)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackButton()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The toolbar's home (back or close) button was tapped.
     */
    protected open fun onBackButton() {
        onBackPressed()
    }

    fun inflateMenu(menu: Menu, @MenuRes menuResource: Int) {
        menu.clear()
        menuInflater.inflate(menuResource, menu)
        toolbar?.setIconColor(toolbarIconColor)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        supportActionBar?.subtitle = subtitle
    }

    /**
     * Shows the layout's loading view, if it has one.
     */
    fun showLoading() {
        findViewById<View>(R.id.beekeeper_loading)?.setVisible(true)
    }

    fun hideLoading() {
        findViewById<View>(R.id.beekeeper_loading)?.setVisible(false)
    }

    /**
     * Shows the loading view and blocks touches while an action that the user must wait for runs.
     */
    fun setBlockingLoading(loading: Boolean) {
        isBlockingActionInProgress = loading
        if (loading) {
            showLoading()
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            hideLoading()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showSnackbar(@StringRes message: Int) = showSnackbar(getString(message))

    fun showSnackbar(message: CharSequence) {
        baseView?.let { SnackbarUtil.show(it, message) }
    }

    fun hideSoftKeyboard() {
        (currentFocus ?: baseView)?.hideSoftKeyboard()
    }

    /**
     * Shows or hides the layout's offline indicator, if it has one.
     */
    open fun updateOfflineIndicator(visible: Boolean) {
        findViewById<View>(R.id.offline_indicator)?.setVisible(visible)
    }

    /**
     * Shows the snackbars that were asked for while the activity was finishing.
     */
    open fun showEnqueuedSnackbars() {
        SnackbarUtil.showEnqueued(::showSnackbar)
    }

    /**
     * Shows the dialog described by [dialogConfig], created with the given [viewModel]. Any
     * previous dialog is dismissed; a null config only dismisses it.
     */
    fun updateDialogState(dialogConfig: DialogConfig?, viewModel: WithDialog) {
        if (dialogConfig == this.dialogConfig) return
        this.dialogConfig = dialogConfig
        dialogWindow?.dismiss()
        dialogWindow = dialogConfig?.createDialog(this, viewModel)?.showIfPossible()
    }

    open fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is BaseActivityEvent.CloseApp -> finishAffinity()
            is BaseActivityEvent.HideWindow -> finish()
            is BaseActivityEvent.PutAppToBackground -> moveTaskToBack(true)
            is BaseActivityEvent.ResetActivityStack -> packageManager.getLaunchIntentForPackage(packageName)?.let {
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            is BaseActivityEvent.HideSoftKeyboard -> hideSoftKeyboard()
            is BaseActivityEvent.ShowSnackbar -> showSnackbar(event.message.localize(this))
            is BaseActivityEvent.HandleLink -> LinkHandler.handle(this, event.url)
            is BaseActivityEvent.FinishWithResult -> {
                setResult(event.resultCode, event.intent)
                finish()
            }
            is BaseActivityEvent.ActionIntent -> startActivitySafely(event.intent, event.requestCode, event.errorMessage?.localize(this))
        }
    }

    private fun startActivitySafely(intent: Intent, requestCode: Int?, errorMessage: CharSequence?) {
        try {
            intent.startActivity(this, requestCode)
        } catch (e: ActivityNotFoundException) {
            logException(e)
            showSnackbar(errorMessage ?: getString(R.string.error_not_supported_generic))
        }
    }
}
