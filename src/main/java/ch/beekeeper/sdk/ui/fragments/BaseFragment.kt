package ch.beekeeper.sdk.ui.fragments

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.logging.LoggingUtils
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.Toolbar
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.exceptions.NotAttachedException
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.hideSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.extensions.wrapEmojis
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.tasks.DestroyableHandler
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

/**
 * Base for fragments hosted by a BaseActivity: wires injection, toolbar styling, lifecycle-bound
 * restarters and destroyers, and forwards UI actions to the activity when the fragment has no view
 * of its own.
 */
abstract class BaseFragment : Fragment() {

    private var baseActivity: BaseActivity? = null
    protected val destroyer = Destroyer()

    private var glideField: RequestManager? = null

    /**
     * A Glide [RequestManager] bound to this Fragment, created lazily.
     * Its requests are resumed in [onResume].
     */
    val glide: RequestManager
        get() {
            if (glideField == null) {
                glideField = Glide.with(this)
            }

            return glideField!!
        }

    /**
     * Destroyer that is destroyed when the Fragment's view is destroyed
     */
    protected val viewDestroyer = Destroyer()

    /**
     * Restarter synchronized with the Fragment's lifecycle
     */
    @Deprecated("Use LifecycleObservers instead (e.g. RxLifecycleObserver)")
    val restarter = Restarter()

    /**
     * Restarter synchronized with the Fragment's *view* lifecycle
     */
    @Deprecated("Use LifecycleObservers instead (e.g. RxLifecycleObserver)")
    val viewRestarter = Restarter()

    @Inject
    lateinit var colors: BeekeeperColors
    @Inject
    lateinit var network: ConnectivityService
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var preferences: UserPreferences
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var featureFlags: FeatureFlags

    protected open val toolbarBackgroundColor: Int get() = color(R.color.toolbar_background_color)
    protected open val toolbarTitleColor: Int get() = color(R.color.toolbar_title_color)
    protected open val toolbarSubtitleColor: Int get() = color(R.color.toolbar_subtitle_color)
    protected open val toolbarIconColor: Int get() = color(R.color.toolbar_icon_color)

    protected val isBlockingActionInProgress: Boolean
        get() = baseActivity?.isBlockingActionInProgress == true

    @get:LayoutRes
    protected abstract val layoutResource: Int

    protected open val screenName: String
        get() = javaClass.simpleName.removeSuffix("Fragment")

    abstract fun inject()

    protected var toolbar: Toolbar? = null
    protected var appBar: AppBarLayout? = null

    protected val handler: DestroyableHandler = destroyer.own(DestroyableHandler())
    protected val loadingIndicator = LoadingIndicator()

    private var dialogConfig: DialogConfig? = null
    private var dialogWindow: Dialog? = null

    private var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, such as errorHandler used
        // by the restartable below, are set before any state restoration or later callback reads
        // them.
        this.inject()
        super.onCreate(savedInstanceState)
        logDebug("onCreate: ${this.screenName} (${LoggingUtils.serializeBundle(arguments)})")
        setHasOptionsMenu(true)
        restarter.own(object : Restartable {
            override fun start() {
                errorHandler.baseView = view
            }

            override fun stop() {
                // Only clear the base view if it is still this fragment's view, so stopping one
                // fragment doesn't undo another fragment that has since set its own view.
                if (errorHandler.baseView == view) {
                    errorHandler.baseView = null
                }
            }
        })
        // The view restarter is owned by the main restarter, so it starts and stops with the
        // fragment; it is cleared separately in onDestroyView.
        restarter.own(viewRestarter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logDebug("onAttach: ${this.screenName}")

        if (context is BaseActivity) {
            baseActivity = context
        } else {
            // Attaching to any other host fails at once rather than leaving baseActivity null,
            // which the forwarding methods rely on.
            throw ClassCastException("A BaseFragment can only be attached to a BaseActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        logDebug("onDetach: ${this.screenName}")

        // Pending callbacks are dropped on detach so none of them runs while baseActivity is null.
        handler.removeAllCallbacks()

        baseActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResource, container, false)
    }

    /**
     * Inflate a view using the Fragment's view as parent, without attaching it.
     */
    protected fun inflateView(@LayoutRes layout: Int): View {
        // Throws if called before the view exists or if the root view isn't a ViewGroup.
        return layoutInflater.inflate(layout, view as ViewGroup, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Use the fragment's toolbar menu if present, otherwise fall back to the given menu
        (toolbar?.menu ?: menu).let(::createOptionsMenu)
    }

    /**
     * Calls [onCreateOptionsMenu], ignoring the case where the Fragment isn't attached yet.
     */
    private fun createOptionsMenu(menu: Menu) {
        // inflateMenu throws NotAttachedException when there is no toolbar and no activity; menu
        // creation is then skipped, not failed.
        try {
            onCreateOptionsMenu(menu)
        } catch (e: NotAttachedException) {
            // Fragment isn't attached yet
        }
    }

    /**
     * Set the toolbar's navigation icon.
     */
    protected fun setToolbarNavigationIcon(@DrawableRes iconRes: Int) {
        toolbar?.setNavigationIcon(iconRes)
    }

    @Throws(NotAttachedException::class)
    protected fun inflateMenu(menu: Menu, @MenuRes menuResource: Int) {
        // The menu is cleared first so repeated inflation doesn't duplicate items.
        menu.clear()
        toolbar?.also {
            it.inflateMenu(menuResource)
            it.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        } ?: run {
            // Without a toolbar the activity inflates into its own menu; with neither,
            // NotAttachedException is thrown.
            baseActivity?.inflateMenu(menu, menuResource)
                ?: throw NotAttachedException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and app bar are optional; a layout without them falls back to the activity's
        // title, menu and loading state.
        toolbar = view.findViewById<View>(R.id.toolbar) as? Toolbar
        appBar = view.findViewById<View>(R.id.app_bar) as? AppBarLayout
        loadingView = view.findViewById(R.id.beekeeper_loading)
        toolbar?.also {
            it.setBackgroundColor(toolbarBackgroundColor)
            it.setTitleColor(toolbarTitleColor)
            it.setSubtitleColor(toolbarSubtitleColor)
            it.setIconColor(toolbarIconColor)

            // The toolbar menu is built here, once the toolbar is found, because
            // onCreateOptionsMenu may have run before the view existed.
            it.menu.let(::createOptionsMenu)
        }

        appBar?.also {
            it.setBackgroundColor(toolbarBackgroundColor)
        }
    }

    override fun onStart() {
        super.onStart()
        logDebug("onStart: ${this.screenName}")

        restarter.start()
    }

    override fun onResume() {
        super.onResume()
        logDebug("onResume: ${this.screenName}")

        // Only resumes if glide was already requested; reading glide here would create a manager
        // needlessly.
        glideField?.resumeRequests()
    }

    override fun onStop() {
        super.onStop()
        logInfo("onStop: ${this.screenName}")

        // Callbacks posted while visible are dropped on stop so they don't fire while the fragment
        // is in the background.
        handler.removeAllCallbacks()

        restarter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebug("onDestroy: ${this.screenName}")

        destroyer.destroy()
        restarter.clear()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away, and the config reset so the same
        // config shown later is not skipped as unchanged.
        dialogWindow?.dismiss()
        dialogConfig = null

        super.onDestroyView()

        viewDestroyer.destroy()
        viewRestarter.clear()

        toolbar = null
        appBar = null
        loadingView = null
    }

    override fun getContext(): Context? {
        // The context is always the attached BaseActivity and is null before onAttach and after
        // onDetach.
        return baseActivity
    }

    /**
     * Set toolbar's title, or the activity's title if there is no toolbar.
     */
    protected fun setTitle(@StringRes title: Int) {
        toolbar?.setTitle(title) ?: baseActivity?.setTitle(title)
    }

    /**
     * Set toolbar's title, or the activity's title if there is no toolbar.
     */
    protected fun setTitle(title: CharSequence) {
        // Throws if the fragment isn't attached, since context is null then.
        toolbar?.setTitle(title.wrapEmojis(context!!)) ?: baseActivity?.setTitle(title)
    }

    /**
     * Set toolbar's title, or the activity's title if there is no toolbar.
     */
    protected fun setTitle(title: Localizable?) {
        // A null title sets an empty title instead of leaving the previous one.
        setTitle(title?.localize(requireContext()) ?: "")
    }

    /**
     * Set toolbar's subtitle, or the activity's subtitle if there is no toolbar.
     */
    protected fun setSubtitle(subtitle: CharSequence) {
        toolbar?.setSubtitle(subtitle.wrapEmojis(context!!)) ?: baseActivity?.setSubtitle(subtitle)
    }

    /**
     * Invalidate the parent activity's options menu.
     */
    protected fun invalidateOptionsMenu() {
        baseActivity?.invalidateOptionsMenu()
    }

    /**
     * Directly close the parent activity.
     */
    protected fun finish() {
        baseActivity?.finish()
    }

    /**
     * Set the result of the parent activity.
     */
    protected fun setResult(resultCode: Int) {
        baseActivity?.setResult(resultCode)
    }

    /**
     * Set the result of the parent activity.
     */
    protected fun setResult(resultCode: Int, data: Intent) {
        baseActivity?.setResult(resultCode, data)
    }

    /**
     * Displays a *non-blocking* loading view. It should indicate that the content is not ready yet.
     * Prefer using [setBlockingLoading] for loading states that affect multiple views and/or blocks user interaction.
     */
    @CallSuper
    protected open fun showLoading(loading: Boolean = true) {
        if (!loading) {
            hideLoading()
        } else {
            // A layout with its own loading view shows it; otherwise the activity's loading state
            // is used.
            loadingView?.setVisible(true)
                ?: baseActivity?.showLoading()
        }
    }

    /**
     * Hide loading state.
     */
    protected fun hideLoading() {
        loadingView?.setVisible(false)
            ?: baseActivity?.hideLoading()
    }

    /**
     * Show a snackbar.
     */
    open fun showSnackbar(@StringRes message: Int) {
        // Without a view, the snackbar is shown by the activity instead.
        view?.also { SnackbarUtil.show(it, message) }
            ?: baseActivity?.showSnackbar(message)
    }

    /**
     * Show a snackbar.
     */
    open fun showSnackbar(message: CharSequence) {
        view?.also { SnackbarUtil.show(it, message) }
            ?: baseActivity?.showSnackbar(message)
    }

    /**
     * Shows the dialog described by [dialogConfig], created with the given [viewModel].
     * Any previous dialog is dismissed; a null config only dismisses it.
     */
    open fun updateDialogState(dialogConfig: DialogConfig?, viewModel: WithDialog) {
        // The same config is ignored so state updates that repeat it don't recreate and flash the
        // dialog.
        if (dialogConfig == this.dialogConfig) {
            return
        }

        this.dialogConfig = dialogConfig

        // New dialogConfig, dismiss and remove any previous window
        dialogWindow?.dismiss()

        // A null config leaves no dialog, after the previous one was dismissed above.
        dialogConfig ?: run {
            dialogWindow = null
            return
        }

        // Throws if the fragment isn't attached when a new config arrives.
        dialogWindow = dialogConfig.createDialog(requireContext(), viewModel)
        dialogWindow?.showIfPossible()
    }

    /**
     * Forward the blocking loading state to [BaseActivity].
     */
    protected fun setBlockingLoading(loading: Boolean) {
        baseActivity?.setBlockingLoading(loading)
    }

    /**
     * Hide soft keyboard in case the fragment has a visible edit text on screen
     */
    protected fun hideSoftKeyboard() {
        view?.hideSoftKeyboard()

        // Both are called since the focused field may sit in the fragment's view or elsewhere in
        // the activity.
        baseActivity?.hideSoftKeyboard()
    }

    /**
     * Denotes whether the Fragment's view is created
     */
    val isViewCreated: Boolean get() = view != null

    protected open fun onCreateOptionsMenu(menu: Menu) {}

    /**
     * Override to handle back presses.
     * @return true if you want to consume the event and avoid super processing, false otherwise
     */
    open fun handleBackPressed(): Boolean {
        return false
    }

    open fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is BaseActivityEvent.ShowSnackbar -> showSnackbar(event.message.localize(requireContext()))

            is BaseActivityEvent.ActionIntent -> try {
                // Started through the fragment so the result with the given request code comes
                // back to this fragment.
                event.intent.also { intent ->
                    intent.startActivity(
                        fragment = this,
                        requestCode = event.requestCode
                    )
                }
            } catch (e: ActivityNotFoundException) {
                logException(RuntimeException("Failed to perform ActionIntent in BaseActivity", e))
                // Falls back to a generic message when the event carries no error message of its
                // own.
                val error = event.errorMessage?.localize(requireContext()) ?: getString(R.string.error_not_supported_generic)
                showSnackbar(error)
            }

            is BaseActivityEvent.HideSoftKeyboard -> {
                hideSoftKeyboard()
            }

            else -> {
                // Other events go to the activity; this throws if the fragment is detached.
                baseActivity!!.handleEvent(event)
            }
        }
    }
}
