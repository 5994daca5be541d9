/*
 * Hosts a web page in a web view and links it to native app features. When a URI belongs to the
 * current tenant, loadUrl sends the token and hybrid-mode headers and injects a bridge. Events
 * from that bridge drive analytics, error illustrations, snackbars, dialogs and the options menu,
 * and replies go back to the page through sendBridgeEventMessage. Links are either kept in the web
 * view or passed to LinkHandler. A file input on the page first triggers a permission request,
 * then a picker, and the picked files, or an empty array, are handed back through
 * handleFileChooserResult.
 */
package ch.beekeeper.sdk.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.setButtonToDestructive
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.WebViewModel
import ch.beekeeper.sdk.ui.webviews.BeekeeperBridge
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.SetContextMenuEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.SetPageStateEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.ShowAlertDialogEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.ShowConfirmDialogEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.ShowSelectionEvent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.ShowToast
import ch.beekeeper.sdk.ui.webviews.BridgeEvent.TrackingEvent
import ch.beekeeper.sdk.ui.webviews.injectBridge
import ch.beekeeper.sdk.ui.webviews.injectBridgeEventsSink
import ch.beekeeper.sdk.ui.webviews.sendBridgeEventMessage
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotterknife.bindView
import org.json.JSONObject

/**
 * Abstract: a subclass supplies initialUri, which decides the link policy, the cache settings and
 * when a load failure counts as "not found"; loadUrl is protected and is called in this class only
 * by the retry button.
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class WebViewFragment : BaseFragment() {

    /**
     * The bound views exist only while the fragment's view exists, which is why callbacks that can
     * arrive later check isViewCreated before touching webView.
     */
    protected val webView: WebView by bindView(R.id.web_view)
    private val illustration: Illustration by bindView(R.id.web_view_illustration)
    private val illustrationContainer: View by bindView(R.id.web_view_illustration_container)
    private val retryButton: Button by bindView(R.id.retry_button)
    /**
     * Holds fileUploadConfig between the permission request and its result, plus the context menu
     * items shown in the options menu.
     */
    private val viewModel: WebViewModel by bindViewModelOf(WebViewModel::class.java)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var connectivityService: ConnectivityService

    /**
     * Assigned in setupBridge during onViewCreated; loadUrl on a tenant URI before that point
     * would hit an uninitialized lateinit property.
     */
    private lateinit var bridge: BeekeeperBridge

    /**
     * One random ID per fragment instance, created on the first tracked event, so every bridge
     * analytics event from this fragment shares it.
     */
    private val hybridSessionId by lazy { UUID.randomUUID().toString() }

    abstract val initialUri: Uri
    /**
     * True only when initialUri is outside the current tenant; for a tenant initialUri every
     * intercepted link is handled natively.
     */
    private val allowsWebNavigation: Boolean get() = !isValidTenantUrl(initialUri)

    private val permissionManager = PermissionManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate so that responses are observed before any request is made. On a
        // grant the stored config opens the picker, and nothing happens if no config was stored.
        restarter.own(RestarterUtil.attach(permissionManager.permissionResponses) {
            if (it.isGranted) {
                viewModel.fileUploadConfig?.let(::openFilePicker)
            } else if (isViewCreated) {
                // A denied permission releases the web page's file input with an empty result.
                webView.handleFileChooserResult(arrayOf())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()

        if (savedInstanceState != null) {
            // Restores the history saved by onSaveInstanceState; this runs after setupWebView so
            // the handlers and bridge are already in place.
            webView.restoreState(savedInstanceState)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        destroyer.own(webView)

        setupLoadingIndicator()
        setupLinkHandler()
        setupFileChooser()
        setupWebViewEventHandlers()
        // The bridge is created before the settings are applied, and a null tenantConfigJson makes
        // setupBridge throw.
        setupBridge()

        webView.settings.apply {
            javaScriptEnabled = true
            offscreenPreRaster = true
            domStorageEnabled = true

            // Caching is enabled only for a tenant initialUri, in a "webviews" folder under the
            // app cache, capped at MAX_CACHE_SIZE.
            if (isValidTenantUrl(initialUri)) {
                cacheMode = WebSettings.LOAD_DEFAULT
                setAppCacheMaxSize(MAX_CACHE_SIZE)
                setAppCacheEnabled(true)
                setAppCachePath(getCacheDir(context!!).absolutePath)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PICK_FILE -> {
                // A picker result can arrive after the view is gone; it is then dropped because no
                // web view is left to answer.
                if (!isViewCreated) {
                    return
                }
                // A cancelled pick still sends an empty array, so the page's file input is
                // released instead of waiting.
                val filePaths = if (resultCode == Activity.RESULT_OK) extractFilesFromIntent(data).toTypedArray() else arrayOf()
                webView.handleFileChooserResult(filePaths)
            }
        }
        // super is called for every request code, including REQUEST_PICK_FILE.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun extractFilesFromIntent(intent: Intent?): List<Uri> {
        return FilePickerIntent.Parser().getFiles(context!!, intent)
    }

    private fun setupLoadingIndicator() {
        viewRestarter.own(RestarterUtil.attach(webView.loadingStates) { loadingIndicator.setInProgress(it) })
    }

    private fun setupLinkHandler() {
        // Returning true means the link was handled natively. With an external initialUri, a web
        // link to another site stays in the web view, while a tenant link or a non-web scheme goes
        // to LinkHandler.
        webView.interceptor = {
            logDebug("Handling URL $it")
            if (it.isWebUrl() && allowsWebNavigation && !BeekeeperUrls.isCurrentTenantUri(it, credentials)) {
                // Return false to handle the link within the internal webview.
                false
            } else {
                LinkHandler.handle(context!!, it)
                true
            }
        }
    }

    private fun setupFileChooser() {
        // Open a file chooser dialog from a file input inside the web view.
        webView.fileChooserHandler = ::handleFileChooser
    }

    /**
     * Returns true once the permission-and-picker flow has started, false if starting it threw.
     * With null params the title and types are null and multiple is false, which leads to a
     * camera-and-storage request.
     */
    private fun handleFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        try {
            val title = fileChooserParams?.title
            // Blank accept types are dropped: [""] becomes an empty list, which requests storage
            // only and then opens a picker for any file.
            val mimeTypes = fileChooserParams?.acceptTypes?.filter { it.isNotBlank() }?.toList()
            val multiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

            openFilePickerWithPermissionCheck(title, mimeTypes, multiple)
            return true
        } catch (anfe: ActivityNotFoundException) {
            showSnackbar(R.string.error_not_supported_generic)
        } catch (e: Exception) {
            logException(e)
            showSnackbar(R.string.error_not_supported_generic)
        }
        return false
    }

    private fun openFilePickerWithPermissionCheck(
        title: CharSequence?,
        mimeTypes: List<String>?,
        multiple: Boolean
    ) {
        // Stored before the request because the result is handled by the subscription in onCreate,
        // which reads it back from the view model.
        viewModel.fileUploadConfig = WebViewModel.FileUploadConfig(title, mimeTypes, multiple)

        // A null type list counts as containing images, so the camera permission is also
        // requested.
        val containsOneOrMoreMimeTypesForImages = mimeTypes?.any { FileUtils.isImage(it) } ?: true

        if (!containsOneOrMoreMimeTypesForImages) {
            // None of the given MimeTypes are for images
            // --> only the storage permission is requested
            permissionManager.requestStorage(this)
        } else {
            // At least 1 of the given MimeTypes is for an image, or no MimeTypes were given
            // --> camera and storage permissions are requested
            permissionManager.requestCameraAndStorage(this)
        }
    }

    private fun openFilePicker(fileUploadConfig: WebViewModel.FileUploadConfig) {
        val intent = with(FilePickerIntent.Builder(context!!).title(fileUploadConfig.title)) {
            // Both null and empty type lists fall back to files(), which does not restrict the
            // types.
            if (!fileUploadConfig.mimeTypes.isNullOrEmpty()) {
                mimeTypes(fileUploadConfig.mimeTypes)
            } else {
                files()
            }
        }.multiple(fileUploadConfig.multiple).build()

        // The result returns in onActivityResult under REQUEST_PICK_FILE.
        startActivityForResult(intent, REQUEST_PICK_FILE)
    }

    private fun setupWebViewEventHandlers() {
        viewRestarter.own(
            RestarterUtil.attach(webView.urlEvents) { event ->
                when (event) {
                    is WebView.UrlEvent.Failed -> {
                        logDebug("Failed to load URL: $event")
                        webView.visible = false
                        // "Not found" is shown only for a 404 on initialUri itself; a 404 on any
                        // other page falls through to the offline or generic view. The web view
                        // stays hidden until onPageLoaded fades it back in.
                        showErrorView(isNotFound = event.uri == initialUri && event.errorCode == 404)
                    }
                    is WebView.UrlEvent.Loaded -> onPageLoaded(event.uri, event.success)
                }
            }
        )

        viewRestarter.own(
            RestarterUtil.attach(viewModel.bridgeEvents) { webView.sendBridgeEventMessage(it) }
        )
    }

    private fun setupBridge() {
        // The bridge receives the token as it is at setup time and fetches the user lazily through
        // getUser.
        bridge = BeekeeperBridge(context!!,
            preferences.tenantConfigJson!!,
            colors,
            credentials.token,
            ::getUser)
        viewRestarter.own(
            RestarterUtil.attach(bridge.events, ::handleBridgeEvent)
        )
    }

    private fun getUser(): User {
        // The controller is closed by use after the read. If there is no current user, the
        // exception is logged and an empty User is returned so the bridge still receives a value.
        return UserController(context!!).use { userController ->
            userController.currentUser.item?.detachFromRealm() ?: run {
                logException(RuntimeException("User was unexpectedly null for hybrid bridge"))
                User()
            }
        }
    }

    /**
     * Open so a subclass can handle more event types; an override that calls super keeps this
     * handling. Unknown events are only logged.
     */
    open fun handleBridgeEvent(event: BridgeEvent) {
        when (event) {
            is TrackingEvent -> trackViaAnalytics(event.type.orEmpty(), event.properties)

            is SetPageStateEvent -> handlePageStateEvent(event)

            is ShowToast -> showSnackbar(event.text)

            is ShowSelectionEvent -> showSelection(event)

            is ShowAlertDialogEvent -> showAlertDialog(event)

            is ShowConfirmDialogEvent -> showConfirmDialog(event)

            is SetContextMenuEvent -> setContextMenu(event)

            else -> logWarn("Unhandled bridge event received: $event")
        }
    }

    private fun trackViaAnalytics(type: String, properties: JSONObject?) {
        analytics.trackBeekeeperBridgeEvent(type, hybridSessionId, properties)
    }

    private fun handlePageStateEvent(bridgeEvent: SetPageStateEvent) {
        // States other than ERROR and DEFAULT are ignored, so the illustration stays as it is.
        when (bridgeEvent.state) {
            SetPageStateEvent.State.ERROR -> {
                // Missing title or text fall back to the generic error strings; the reload button
                // follows the page's flag.
                showIllustration(
                    illustrationResId = R.drawable.illustration_oops,
                    title = bridgeEvent.title ?: getString(R.string.error_title_generic_error),
                    text = bridgeEvent.text ?: getString(R.string.error_message_generic_error),
                    retry = bridgeEvent.showReloadButton
                )
            }
            SetPageStateEvent.State.DEFAULT -> hideIllustration()
            else -> {
            }
        }
    }

    private fun showSelection(event: ShowSelectionEvent) {
        // Adds one entry per item in order, and tapping an entry sends that item's event back to
        // the page. Cancelling sends cancelEvent only when it is not null.
        event.items
            .fold(MenuDialogBuilder(context!!)) { builder, item ->
                val itemStyle = if (item.style == SelectableOption.ItemStyle.DESTRUCTIVE) {
                    MenuDialogBuilder.ItemStyle.DESTRUCTIVE
                } else {
                    MenuDialogBuilder.ItemStyle.DEFAULT
                }
                builder.addEntry(
                    item.text,
                    itemStyle
                ) {
                    webView.sendBridgeEventMessage(item.event)
                }
            }
            .setTitle(event.title)
            .setOnCancelListener {
                webView.sendBridgeEventMessage(event.cancelEvent ?: return@setOnCancelListener)
            }
            .showIfPossible()
    }

    private fun showAlertDialog(event: ShowAlertDialogEvent) {
        // The OK button only dismisses the dialog; nothing is sent back to the page.
        AlertDialog.Builder(context!!)
            .setTitle(event.title)
            .setMessage(event.message)
            .setPositiveButton(R.string.btn_ok, null)
            .showIfPossible()
    }

    private fun showConfirmDialog(event: ShowConfirmDialogEvent) {
        // The Cancel button and cancelling by back press or outside tap both send the same
        // cancelEvent.
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle(event.title)
            .setMessage(event.message)
            .setPositiveButton(event.confirmButton.text) { _, _ ->
                webView.sendBridgeEventMessage(event.confirmButton.event)
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> webView.sendBridgeEventMessage(event.cancelEvent) }
            .setOnCancelListener { webView.sendBridgeEventMessage(event.cancelEvent) }
            .create()
        if (event.confirmButton.style == SelectableOption.ItemStyle.DESTRUCTIVE) {
            // The styling runs in the show listener because the dialog's buttons exist only once
            // it is shown.
            alertDialog.setOnShowListener {
                alertDialog.setButtonToDestructive()
            }
        }
        alertDialog.showIfPossible()
    }

    private fun setContextMenu(event: SetContextMenuEvent) {
        viewModel.updateContextMenu(event.items)
        // Forces onCreateOptionsMenu to run again with the new items.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only bridge items in the menu; each item uses the bridge item's id
        // and is ordered by its position in the list.
        menu.clear()
        viewModel.contextMenuItems.forEachIndexed { index, bridgeEventItem ->
            menu.add(0, bridgeEventItem.id, index, bridgeEventItem.item.text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Falls back to super when the view model does not handle the id.
        return viewModel.onMenuItemSelected(item.itemId) || super.onOptionsItemSelected(item)
    }

    private fun onPageLoaded(uri: Uri?, success: Boolean) {
        if (success) {
            // The events sink is injected only after a successful load of a tenant page; failed
            // loads leave the error view in place.
            if (uri != null && isValidTenantUrl(uri)) {
                webView.injectBridgeEventsSink()
            }

            hideIllustration()

            // The fade-in applies only when a failure had hidden the web view.
            if (!webView.visible) {
                AnimationUtils.fadeIn(webView, duration = AnimationUtils.QUICK_FADE_DURATION)
            }
        }
    }

    private fun showErrorView(isNotFound: Boolean) {
        when {
            isNotFound -> showIllustration(
                illustrationResId = R.drawable.illustration_not_found,
                title = getString(R.string.title_not_found_error_view),
                text = getString(R.string.message_not_found_error_view)
            )

            // Connectivity is checked when the failure happens; this view colors 6 elements, while
            // the others use the default of 1.
            !connectivityService.isConnected -> showIllustration(
                illustrationResId = R.drawable.illustration_no_internet,
                title = getString(R.string.title_no_internet_error_view),
                text = getString(R.string.message_no_internet_error_view),
                retry = true,
                numberOfColoredElements = 6
            )
            else -> showIllustration(
                illustrationResId = R.drawable.illustration_oops,
                title = getString(R.string.error_title_generic_error),
                text = getString(R.string.error_message_generic_error),
                retry = true
            )
        }
    }

    private fun showIllustration(
        illustrationResId: Int,
        title: String,
        text: String,
        retry: Boolean = false,
        numberOfColoredElements: Int = 1
    ) {
        illustrationContainer.visible = true
        illustration.setIconWithColor(illustrationResId, numberOfColoredElements)
        illustration.setTitle(title)
        illustration.setText(text)

        if (retry) {
            // Retry reloads the web view's current URL, or initialUri when there is none. The
            // listener is set only when retry is true, and the button is hidden otherwise.
            retryButton.setOnClickListener {
                loadUrl(webView.url?.toUri() ?: initialUri)
            }
        }

        retryButton.visible = retry
    }

    private fun hideIllustration() {
        illustrationContainer.visible = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes results to the manager, which emits them to the subscription made in onCreate.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The web view exists only together with the view, so its state is saved only then.
        if (isViewCreated) {
            webView.saveState(outState)
        }
    }

    protected fun loadUrl(uri: Uri) {
        val isValidTenantUrl = isValidTenantUrl(uri)

        // The user agent is always sent; the token and hybrid mode are added only for tenant URIs,
        // so the token is not sent to other hosts.
        val headers = with(HttpHeaderBuilder(context!!).userAgent()) {
            when {
                isValidTenantUrl -> authorization(credentials.token).hybridMode()
                else -> this
            }
        }.build()

        if (isValidTenantUrl) {
            // Inject the bridge before the page is loaded.
            webView.injectBridge(bridge)
        }

        // The web view itself may remain hidden until the page loads successfully.
        hideIllustration()

        webView.loadUrl(uri.toString(), headers)
    }

    override fun handleBackPressed(): Boolean {
        // Back first steps through the web view's history, and only an empty history falls through
        // to super.
        return if (webView.canGoBack()) {
            webView.goBack()

            true
        } else {
            super.handleBackPressed()
        }
    }

    private fun isValidTenantUrl(uri: Uri) = BeekeeperUrls.isCurrentTenantUri(uri, credentials)

    companion object {
        private const val REQUEST_PICK_FILE = 7

        // 8 × 1024 × 1024 = 8,388,608 bytes.
        private const val MAX_CACHE_SIZE = 8 * 1024 * 1024L

        // A "webviews" subfolder of the app's cache directory.
        private fun getCacheDir(context: Context) = File(context.cacheDir, "webviews")
    }
}
