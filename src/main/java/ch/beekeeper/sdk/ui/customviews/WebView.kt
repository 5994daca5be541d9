/*
 * Extends the platform web view with its own page client and browser chrome client. Load progress
 * is published on loadingStates, and page outcomes on urlEvents. Three fields, isLoading, failed
 * and retryCount, are shared by the callbacks: the error handlers set them, onPageFinished reads
 * failed to decide visibility and success, and loadUrl/reset clear them for each new load.
 * JavaScript alerts, confirms, HTTP auth and file choosing are handed to dialogs or to handlers
 * set by the owner. Every dialog subscription, plus a final cookie flush, is owned by a Destroyer
 * that runs in destroy().
 */
package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebViewClient

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.utils.CookieHelper
import ch.beekeeper.sdk.ui.utils.SslCertificates
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.net.ssl.SSLException

import me.sargunvohra.lib.ktunits.seconds

/**
 * The Context must be able to provide the UI component, because init injects the dependencies
 * before anything else uses them.
 */
class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.webkit.WebView(context, attrs), Destroyable {

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var credentials: BeekeeperCredentials

    /**
     * The setter emits only on an actual change, and it emits before storing the value, so a
     * subscriber reading isLoading inside onNext still sees the old value.
     */
    var isLoading = false
        private set(value) {
            if (field != value) {
                loadingStatesSubject.onNext(value)
                field = value
            }
        }
    /**
     * Counts delayed reloads of the current failing page; only reset() clears it.
     */
    private var retryCount = 0
    /**
     * Set by main-frame errors and read in onPageFinished, where it keeps the view hidden and
     * marks the Loaded event unsuccessful.
     */
    private var failed = false
    private val destroyer = Destroyer()
    /**
     * A BehaviorSubject replays the latest loading state to new subscribers, while urlEvents below
     * delivers only events that happen after subscribing.
     */
    private val loadingStatesSubject = BehaviorSubject.create<Boolean>()
    private val urlEventsSubject = PublishSubject.create<UrlEvent>()

    val loadingStates: Observable<Boolean> get() = loadingStatesSubject

    val urlEvents: Observable<UrlEvent> get() = urlEventsSubject

    init {
        // Injection has to come first: credentials is read by setCookiesForTenant at the end of
        // init, and connectivityService by shouldRetry.
        context.provideUIComponent().inject(this)
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: android.webkit.WebView,
                url: String,
                favicon: Bitmap?
            ) {
                // Only the first start of a load flips isLoading, so repeated starts during one
                // load neither re-emit nor re-log.
                if (isLoading) return

                isLoading = true
                logInfo("Loading web page: $url")
            }

            override fun onReceivedError(
                view: android.webkit.WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Sub-resource failures such as a broken image are ignored, and only main-frame
                // errors fail the page.
                if (request?.isForMainFrame == true && error != null) {
                    logException(RuntimeException("Error while loading web page: ${request.url}, ${error.errorCode}, ${error.description}"))
                    failed = true
                    isLoading = false
                }
            }

            override fun onReceivedHttpError(
                view: android.webkit.WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request != null && errorResponse != null) {
                    logInfo("Received http error: ${errorResponse.statusCode} ${request.url}")
                }
                // A main-frame HTTP error emits Failed right away; for example a 404 gives
                // Failed(url, reason, 404), and any later onPageFinished then emits Loaded with
                // success false and leaves the view hidden.
                if (request?.isForMainFrame == true) {
                    failed = true
                    isLoading = false
                    urlEventsSubject.onNext(
                        UrlEvent.Failed(
                            request.url?.toString(),
                            errorResponse?.reasonPhrase,
                            errorResponse?.statusCode
                        )
                    )
                }
            }

            override fun onPageFinished(webView: android.webkit.WebView, url: String) {
                // reset() hid the view, so it only becomes visible once a page finishes without a
                // recorded failure.
                isLoading = false
                setVisible(!failed)
                urlEventsSubject.onNext(UrlEvent.Loaded(url, webView.title, !failed))
                requestFocus(View.FOCUS_DOWN)
                CookieHelper.persistCookies()
                logInfo("Web page finished loading: $url")
            }

            // The newer overload above calls super, and the platform default forwards main-frame
            // errors to this older overload, so both can run for one failure.
            override fun onReceivedError(
                view: android.webkit.WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                isLoading = false

                // Retries happen only while retryCount < MAX_RETRY_COUNT (2), so a failing page is
                // loaded at most three times. The reload skips the overridden loadUrl, whose
                // reset() would set retryCount back to 0, and clears failed as reset() does.
                if (shouldRetry(errorCode)) {
                    logInfo("Web page failed to load, retrying now: $url, $errorCode, $description")
                    retryCount++
                    postDelayed({ failed = false; super@WebView.loadUrl(failingUrl) }, RETRY_DELAY.toMilliseconds)
                    return
                }

                // Reached once retries are used up, the device is offline, or the code is outside
                // the transient set, such as ERROR_BAD_URL.
                failed = true
                logException(RuntimeException("Error while loading web page: $failingUrl, $errorCode, $description"))
                urlEventsSubject.onNext(UrlEvent.Failed(failingUrl, description, errorCode))
            }

            // Only transient network errors are retried, and only while connected
            private fun shouldRetry(errorCode: Int) =
                retryCount < MAX_RETRY_COUNT &&
                        connectivityService.isConnected &&
                        errorCode in setOf(
                    ERROR_CONNECT,
                    ERROR_HOST_LOOKUP,
                    ERROR_IO,
                    ERROR_TIMEOUT,
                    ERROR_UNKNOWN
                )

            // Returning true cancels the web view's own navigation. The owner's interceptor is
            // asked first, so a URL it claims is never treated as a back link.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String) =
                interceptor?.invoke(Uri.parse(url)) == true || interceptBackLink(url)

            // A link to the previous page navigates back instead of adding a new history entry
            private fun interceptBackLink(url: String): Boolean {
                if (canGoBack()) {
                    val backForwardList = copyBackForwardList()
                    // With history [A, B] and B current, backIndex is 0, so a link to A calls
                    // goBack() and no second A entry is added.
                    val backIndex = backForwardList.currentIndex - 1
                    // The bounds check covers a list whose currentIndex is 0, which gives
                    // backIndex -1.
                    if (backIndex >= 0 && backIndex < backForwardList.size &&
                        url == backForwardList.getItemAtIndex(backIndex).url
                    ) {
                        goBack()
                        return true
                    }
                }
                return false
            }

            override fun onReceivedSslError(
                view: android.webkit.WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                logInfo("SSL Error while loading web page")
                // Proceed only when the reported certificate is exactly the known CloudFront one
                if (error.primaryError == SslError.SSL_INVALID &&
                    SslCertificates.toByteArray(error.certificate).contentEquals(SslCertificates.CLOUDFRONT_SSL_CERTIFICATE)
                ) {
                    handler.proceed()
                } else {
                    // Failed is emitted before super, whose platform default cancels the request.
                    urlEventsSubject.onNext(UrlEvent.Failed(error.url, error.toString()))
                    super.onReceivedSslError(view, handler, error)
                    logException(SSLException(error.toString()))
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: android.webkit.WebView?,
                handler: HttpAuthHandler,
                host: String?,
                realm: String?
            ) {
                // The entered username and password answer the challenge; a dialog error or an
                // empty completion cancels it.
                CommonDialogs.showPasswordDialog(context)
                    .subscribe({ (username, password) ->
                        handler.proceed(username, password)
                    }, { error ->
                        logException(error)
                        handler.cancel()
                    }, {
                        handler.cancel()
                    })
                    .ownedBy(destroyer)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: android.webkit.WebView,
                url: String?,
                message: String,
                result: JsResult
            ): Boolean {
                // Returning true tells the web view this code answers the JsResult, so the script
                // waits for confirm or cancel.
                handleDialogResult(CommonDialogs.showMessageDialog(context, message), result)
                return true
            }

            override fun onJsConfirm(
                view: android.webkit.WebView,
                url: String?,
                message: String,
                result: JsResult
            ): Boolean {
                handleDialogResult(CommonDialogs.showConfirmDialog(context, message), result)
                return true
            }

            // A success maps to confirm, while an error or a dismissal with no value maps to
            // cancel, so a dismissed confirm() returns false to the script.
            private fun handleDialogResult(dialogResult: Maybe<Unit>, result: JsResult) {
                dialogResult
                    .subscribe({
                        result.confirm()
                    }, { error ->
                        logException(error)
                        result.cancel()
                    }, {
                        result.cancel()
                    })
                    .ownedBy(destroyer)
            }

            // Page console output goes to the app log at the matching level, and any other level
            // falls back to info.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val message = consoleMessage.message()
                when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> logError(message)
                    ConsoleMessage.MessageLevel.WARNING -> logWarn(message)
                    ConsoleMessage.MessageLevel.DEBUG -> logDebug(message)
                    else -> logInfo(consoleMessage.message())
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowFileChooser(
                webView: android.webkit.WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored before the handler is asked, so the owner can later
                // answer through handleFileChooserResult. With no handler, or one that returns
                // false, this returns false to the web view.
                fileChooserCallback = filePathCallback
                return fileChooserHandler?.invoke(fileChooserParams) == true
            }
        }
        // A colour of 0 is fully transparent, so whatever is behind shows through while the view
        // is empty.
        setBackgroundColor(0)
        // Caching and saved form data are turned off, file and content access are blocked, and
        // only JavaScript is enabled.
        settings.apply {
            setAppCacheEnabled(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            saveFormData = false

            setAllowContentAccess(false)
            setAllowFileAccess(false)
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
        }
        // Tenant cookies come from the injected credentials before the first load. They are
        // persisted after every finished page and once more when the destroyer runs.
        CookieHelper.setCookiesForTenant(context, credentials)
        destroyer.own { CookieHelper.persistCookies() }
        // Starts hidden with clean counters until the first page finishes without failing.
        reset()
    }

    /**
     * reset() runs after every load started by a caller, clearing retryCount; the delayed retry
     * calls the super method directly so its count survives.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        reset()
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)
        reset()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun reset() {
        retryCount = 0
        failed = false
        setVisible(false)
    }

    var interceptor: ((Uri) -> Boolean)? = null

    internal var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserHandler: ((WebChromeClient.FileChooserParams?) -> Boolean)? = null

    /**
     * Passing null reports a cancelled choice to the page.
     */
    fun handleFileChooserResult(uris: Array<Uri>?) {
        fileChooserCallback?.onReceiveValue(uris)
    }

    /**
     * The Destroyer runs after the platform destroy; it disposes pending dialog subscriptions and
     * persists cookies one last time.
     */
    override fun destroy() {
        super.destroy()
        destroyer.destroy()
    }

    /**
     * With a private constructor, only the two nested subclasses can be created.
     */
    abstract class UrlEvent private constructor(val url: String?) {
        /**
         * The value is derived again on each access and is null when url is null.
         */
        val uri: Uri? get() = url?.toUri()

        /**
         * success defaults to false; onPageFinished passes the opposite of failed.
         */
        class Loaded(
            url: String?,
            val title: String? = null,
            val success: Boolean = false
        ) : UrlEvent(url)

        /**
         * errorCode holds either an HTTP status from onReceivedHttpError or a negative
         * WebViewClient ERROR_ code from onReceivedError, so readers must look at its sign.
         */
        class Failed(
            url: String?,
            val description: String? = null,
            val errorCode: Int? = null
        ) : UrlEvent(url)
    }

    companion object {
        /**
         * Two retries with a one-second delay each add about two seconds of waiting before a
         * transient failure is reported as Failed.
         */
        private const val MAX_RETRY_COUNT = 2
        private val RETRY_DELAY = 1.seconds
    }
}
