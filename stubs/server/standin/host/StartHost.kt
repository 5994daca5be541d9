// Stand-in for Android as the app's host (Robolectric stands in for the device): the shortest host
// that starts the app against the server stand-ins. StartHost.Device starts RestStandIn on a free
// port and installs the app with its tenant-domain meta-data pointing there (a copy of the manifest
// and build/aapt.sh's resource package, under target/start/<port>/ for the run). Host is the
// system's part while the app runs: it launches the manifest's launcher activity, starts and
// finishes activities as they ask (an activity's result goes back to the one that asked for it; an
// intent for a running singleTask/singleTop activity goes to its onNewIntent;
// FLAG_ACTIVITY_CLEAR_TASK and _CLEAR_TOP finish the activities they remove), runs the services the
// app starts until they stop (a start of a bound service goes to the instance bound; a bind starts
// nothing), allows the runtime permissions asked for as the user would in the system's dialog, lets
// the main looper's clock run with the time that passes and draws frames at a device's pace,
// answers the app's AccountManager request by binding the manifest's account authenticator and
// starting the intent it hands back (a sign-in left unfinished ends the request canceled), loads
// each page that a web view asks for from the stand-in as a browser would (with the web view's
// cookies for its address; the same one again too), records from a plain microphone (Microphone:
// the output file grows with the time recorded, until it stops), and types a name and password into
// the sign-in page. An activity that no installed app declares is not found, as on a device. The
// app does the rest.
//
// Run:  mvn -q test -Dtest=StartHost [-Dstart.user=anna -Dstart.password=anna]
// Without a user it stops at the sign-in page; either way it saves target/start/screen.png and
// prints the screen's visible texts.
package standin.host

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.accounts.OperationCanceledException
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.time.Duration
import java.util.Properties
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.fixedRateTimer
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.xmlpull.v1.XmlPullParser
import standin.rest.RestStandIn

@RunWith(StartHost.Device::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun start() {
        val host = Host()
        host.launch()
        check(host.runUntil { host.signInPage != null }) { "no sign-in page came up" }
        System.getProperty("start.user")?.let { user ->
            host.signIn(user, System.getProperty("start.password").orEmpty())
            host.runUntil { host.settled() }
        }
        println(host.screen(File("target/start/screen.png")).joinToString("\n"))
    }

    /** Installs the app with its tenant domain pointing at a running RestStandIn, then runs it. */
    class Device(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        private val server = RestStandIn()
        private var installed: Properties? = null
        private var dir: File? = null
        private var sandbox: Sandbox? = null

        override fun getBuildSystemApiProperties(): Properties = installed ?: Properties().apply { putAll(super.getBuildSystemApiProperties()) }.also {
            server.start()
            val target = File(it.getProperty("android_resource_apk")).parentFile
            // One copy per port: Robolectric keeps a parsed manifest by its path for the JVM's life.
            val dir = File(target, "start/${server.domain.substringAfter(':')}").apply { mkdirs() }.also { dir = it }
            val manifest = File(dir, "AndroidManifest.xml")
            manifest.writeText(
                File(it.getProperty("android_merged_manifest")).readText()
                    .replace(Regex("(android:name=\"$TENANT_DOMAIN\"\\s+android:value=\")[^\"]*"), "$1${server.domain}")
            )
            val aapt = ProcessBuilder("bash", "build/aapt.sh", "target/aar", "$dir/r", "$dir/resources.ap_", manifest.path)
                .directory(target.parentFile).inheritIO().start()
            check(aapt.waitFor() == 0) { "aapt failed" }
            it.setProperty("android_merged_manifest", manifest.path)
            it.setProperty("android_resource_apk", "$dir/resources.ap_")
            println("REST stand-in on ${server.url}, app installed with tenant domain ${server.domain}")
            installed = it
        }

        /**
         * Android installs the manifest's content providers (Firebase's, androidx.startup's) before
         * the application's onCreate.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            installContentProviders(sandbox.also { this.sandbox = it }, true)
            // A new process: androidx.startup and WorkManager start again (the sandbox kept the last test's).
            PROCESS_SINGLETONS.forEach { (name, field) ->
                sandbox.robolectricClassLoader.loadClass(name).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
            }
            // The file provider reads its roots, under this test's files, once per process.
            sandbox.robolectricClassLoader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache")
                .apply { isAccessible = true }.set(null, HashMap<String, Any>())
            // Android creates a service that the app binds, and hands its binder back.
            System.setProperty(BIND_REAL_SERVICES, "true")
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** The sandbox may serve other tests later in this JVM, which install none. */
        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            sandbox?.let { installContentProviders(it, false) }
            System.clearProperty(BIND_REAL_SERVICES)
        }

        private fun installContentProviders(sandbox: Sandbox, install: Boolean) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, install)
        }

        override fun getExtraShadows(method: FrameworkMethod) = super.getExtraShadows(method) + Microphone::class.java + Binding::class.java

        override fun run(notifier: RunNotifier) = try {
            super.run(notifier)
        } finally {
            server.close()
            dir?.deleteRecursively()
        }
    }

    companion object {
        const val TENANT_DOMAIN = "ch.beekeeper.tenant_domain"
        private const val BIND_REAL_SERVICES = "robolectric.bindRealServices"
        private val PROCESS_SINGLETONS = listOf(
            "androidx.startup.AppInitializer" to "sInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance",
        )
    }
}

/** The device's microphone: while it records, the output file that the app set grows at the recorder's bit rate. */
@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    private var sound: Timer? = null

    @Implementation
    override fun start() {
        super.start()
        synchronized(this) {
            sound = fixedRateTimer(daemon = true, period = 100) { synchronized(this@Microphone) { if (sound != null) File(outputPath).appendBytes(ByteArray(audioEncodingBitRate / 80)) } }
        }
    }

    @Implementation
    override fun stop() = super.stop().also { silence() }

    @Implementation
    override fun release() = super.release().also { silence() }

    /** An append that runs ends first, and none comes after. */
    private fun silence() = synchronized(this) { sound?.cancel(); sound = null }
}

/** Android's bind: it creates the service (Robolectric does, for the app's own) and starts nothing, where Robolectric also lists the bind as a start. */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class Binding : ShadowContextImpl() {
    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        binds += intent
        return super.bindService(intent, connection, flags)
    }

    companion object {
        /** The intents bound, which Robolectric's started services list too. */
        val binds: MutableSet<Intent> = ConcurrentHashMap.newKeySet()
    }
}

/** The system's part while the app runs, on Robolectric's main thread. */
class Host {
    val app: Application = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(app)
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private val networkCallbacks = mutableSetOf<ConnectivityManager.NetworkCallback>()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    /** Each activity started for a result: the activity that asked for it and the intent it started. */
    private val requests = mutableMapOf<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()
    /** The running services by class, with the id of their last start. */
    private val services = mutableMapOf<String, Pair<ServiceController<out Service>, Int>>()
    private var clock = System.currentTimeMillis()
    private val pages = mutableMapOf<WebView, Pair<String, String>>()
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private var lastChange = System.currentTimeMillis()
    private val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("the manifest names no launcher activity")

    val top: Activity? get() = activities.lastOrNull()?.get()

    /** Every activity started so far, in order, those that have closed too. */
    val started = mutableListOf<Activity>()

    /** The web view showing a page with a password field, and that page's address and HTML. */
    val signInPage: Pair<WebView, Pair<String, String>>?
        get() = pages.entries.firstOrNull { (view, page) -> view.isShown && "type=\"password\"" in page.second }?.toPair()

    init {
        // The system registers the manifest's account authenticators, and holds ACCOUNT_MANAGER.
        authenticators().forEach { (type, _) -> shadowOf(accountManager).addAuthenticator(type) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // Starting an activity that no installed app declares throws, as it does on a device.
        shadowOf(app).checkActivities(true)
        // The system's permission controller shows the dialog for runtime permission requests.
        val dialog = ComponentName(app.packageManager.permissionControllerPackageName, "GrantPermissionsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialog)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialog, IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Frames come at a device's pace, so a screen that animates without end lets the looper idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    fun launch() = start(launcher)

    /** The user turns the device: the top activity is made again in the other orientation, as its manifest handles no such change. */
    fun turn() = activities.last().configurationChange(Configuration(app.resources.configuration).apply {
        orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
    }).visible()

    /** The launcher's activity runs (what the app opened over it may stay) and nothing has changed for three seconds. */
    fun settled() = launched != null && System.currentTimeMillis() - lastChange > 3000

    /** The launcher's activity, while it runs. */
    val launched: Activity? get() = activities.map { it.get() }.lastOrNull { it.javaClass == activityClass(launcher) }

    /** Runs the main looper and the system's part until [done] or the timeout. */
    fun runUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The main looper's clock runs with the time that passes, as a device's does.
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - clock).coerceAtLeast(0)))
            clock = now
            if (step()) lastChange = System.currentTimeMillis() else if (done()) return true else Thread.sleep(20)
        }
        return false
    }

    private fun step(): Boolean {
        // The system tells each new network callback of the default network, as it does on registering.
        shadowOf(connectivity).networkCallbacks.filter { networkCallbacks.add(it) }.takeIf { it.isNotEmpty() }
            ?.let { added -> added.forEach { it.onAvailable(connectivity.activeNetwork!!) }; return true }
        // Robolectric hands the started intents back newest first; the system starts them in order.
        generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().takeIf { it.isNotEmpty() }
            ?.let { intents -> shadowOf(app).clearNextStartedActivities(); intents.asReversed().forEach { start(it.intent, it.requestCode) }; return true }
        val finished = activities.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            finished.forEach { if (it !in stopped) it.pause().stop(); it.destroy(); activities -= it; stopped -= it }
            val back = activities.lastOrNull()?.takeIf { it in stopped }?.also { stopped -= it; it.restart() }
            // An activity's result goes back to the one that started it for a result, before that one resumes.
            finished.mapNotNull { done -> requests.remove(done)?.let { done to it } }.filter { (_, request) -> request.first in activities }
                .forEach { (done, request) -> shadowOf(request.first.get()).receiveResult(request.second, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
            back?.resume()
            return true
        }
        // The system creates a service that the app starts (a bound one is started as it is), delivers each start, and destroys it once it stops.
        generateSequence { shadowOf(app).nextStartedService }.filterNot { Binding.binds.remove(it) }.toList().takeIf { it.isNotEmpty() }
            ?.let { intents -> intents.asReversed().forEach { startService(it) }; return true }
        generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { services.remove(it.component!!.className) }.toList()
            .plus(services.filterValues { (service, id) -> shadowOf(service.get()).run { isStoppedBySelf && stopSelfId in setOf(0, id) } }.keys.mapNotNull { services.remove(it) })
            .takeIf { it.isNotEmpty() }?.let { stopped -> stopped.forEach { it.first.destroy() }; return true }
        shadowOf(accountManager).nextAddAccountOptions?.let { addAccount(it); return true }
        return top?.let { views(it.window.decorView) }.orEmpty().filterIsInstance<WebView>().any { load(it) }
    }

    private fun activityInfo(intent: Intent): ActivityInfo {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        return app.packageManager.getActivityInfo(component, 0)
    }

    private fun activityClass(intent: Intent) = activityInfo(intent).let { Class.forName(it.targetActivity ?: it.name).asSubclass(Activity::class.java) }

    private fun start(intent: Intent, requestCode: Int = -1) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return allow(activities.last(), intent)
        val info = activityInfo(intent)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.forEach { it.get().finish() }
        val running = activities.lastOrNull { it.get().javaClass == activityClass(intent) && !it.get().isFinishing }
        if (running != null) {
            val above = activities.takeLastWhile { it !== running }.filterNot { it.get().isFinishing }
            val clearTop = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
            val singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
            val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            // CLEAR_TOP, and a singleTask activity brought to the front, finish the activities above it.
            if (singleTask || clearTop) above.forEach { it.get().finish() }
            if (singleTask || singleTop && (clearTop || above.isEmpty())) {
                if (running in stopped) running.newIntent(intent) else running.pause().newIntent(intent).resume()
                return
            }
            if (clearTop) running.get().finish()
        }
        val asker = activities.lastOrNull()
        val below = asker?.takeIf { it !in stopped }
        below?.pause()
        // Built with a copy: Robolectric names the component in the intent it builds with, and the result goes back by the asked one.
        activities += Robolectric.buildActivity(activityClass(intent), Intent(intent)).setup().also { started += it.get() }
            .also { if (requestCode >= 0 && asker != null) requests[it] = asker to intent }
        below?.stop()?.also { stopped += it }
    }

    /** The system's dialog for a runtime permission request, where the user allows each permission. */
    private fun allow(asker: ActivityController<out Activity>, request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        shadowOf(app).grantPermissions(*names)
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        asker.pause()
        shadowOf(asker.get()).receiveResult(request, Activity.RESULT_OK, result)
        asker.resume()
    }

    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        val service = services[name]?.first ?: bound(name)?.let { ReflectionHelpers.callConstructor(ServiceController::class.java, from(Service::class.java, it), from(Intent::class.java, intent)) }
            ?: Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
        val id = (services[name]?.second ?: 0) + 1
        services[name] = service to id
        service.withIntent(intent).startCommand(0, id)
    }

    /** The instance that Robolectric created for the app's bind of the service [name], while it is bound. */
    private fun bound(name: String): Service? = ReflectionHelpers.getField<Any>(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices")
        .let { ReflectionHelpers.getField<Map<ComponentName, Any>>(it, "records")[ComponentName(app.packageName, name)] }?.let { ReflectionHelpers.getField(it, "service") }

    private fun authenticators() = app.packageManager
        .queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), PackageManager.GET_META_DATA)
        .map { it.serviceInfo }
        .map { service ->
            val xml = service.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
            while (xml.next() != XmlPullParser.START_TAG) Unit
            val id = xml.getAttributeResourceValue(ANDROID, "accountType", 0)
            (if (id != 0) app.getString(id) else xml.getAttributeValue(ANDROID, "accountType")) to service
        }

    /** AccountManager's part of addAccount: ask the authenticator, start the intent it returns. */
    private fun addAccount(options: Bundle) {
        val (type, service) = authenticators().single()
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(service.packageName, service.name)
        val authenticator = Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java), bind)
            .create().get().onBind(bind)
        IAccountAuthenticator.Stub.asInterface(authenticator).addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) {
                val intent = result.getParcelable(AccountManager.KEY_INTENT, Intent::class.java)
                if (intent != null) return top!!.startActivity(intent)
                // The authenticator added the account; the shadow's pending request ends when it is added.
                val account = Account(result.getString(AccountManager.KEY_ACCOUNT_NAME)!!, result.getString(AccountManager.KEY_ACCOUNT_TYPE)!!)
                accountManager.removeAccountExplicitly(account)
                shadowOf(accountManager).addAccount(account)
            }

            override fun onRequestContinued() = Unit

            override fun onError(code: Int, message: String?) {
                println("The sign-in ended: $message ($code)")
                // As the system does, the app's pending request ends: canceled.
                val pending = ShadowAccountManager::class.java.getDeclaredField("pendingAddFuture").apply { isAccessible = true }
                val future = pending.get(null) ?: return
                pending.set(null, null)
                future.javaClass.superclass.getDeclaredField("exception").apply { isAccessible = true }.set(future, OperationCanceledException(message))
                future.javaClass.superclass.getDeclaredMethod("start").apply { isAccessible = true }.invoke(future)
            }
        }, type, null, null, options)
    }

    /** A browser's part: a page the web view was asked to load is fetched, with the web view's cookies for its address, and reported loaded. */
    private fun load(view: WebView): Boolean {
        val url = shadowOf(view).lastLoadedUrl ?: return false
        // Each load asked for is done once, the same URL again too.
        ShadowWebView::class.java.getDeclaredField("lastUrl").apply { isAccessible = true }.set(shadowOf(view), null)
        if (!url.startsWith("http")) return false
        val headers = shadowOf(view).lastAdditionalHttpHeaders.orEmpty() + listOfNotNull(CookieManager.getInstance().getCookie(url)?.let { "Cookie" to it })
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        try {
            pages[view] = url to http.newCall(Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build())
                .execute().use { it.body!!.string() }
        } catch (e: IOException) {
            // A page that can't be reached is reported as the device's web view does: the main frame's error.
            shadowOf(view).webViewClient.onReceivedError(view, request(url), connectError(e.toString()))
        }
        shadowOf(view).webViewClient.onPageFinished(view, url)
        return true
    }

    /** The user types the name and password into the sign-in page's form and sends it. */
    fun signIn(name: String, password: String) {
        val (view, page) = signInPage ?: error("no sign-in page is shown")
        val (url, html) = page
        val form = FormBody.Builder()
        Regex("<input ([^>]*)>").findAll(html).map { it.groupValues[1] }.forEach { input ->
            val field = Regex("name=\"([^\"]*)\"").find(input)?.groupValues?.get(1) ?: return@forEach
            form.add(field, if ("type=\"password\"" in input) password else name)
        }
        val action = Regex("<form [^>]*action=\"([^\"]*)\"").find(html)?.groupValues?.get(1) ?: url
        val location = http.newCall(Request.Builder().url(url.toHttpUrl().resolve(action)!!).post(form.build()).build())
            .execute().use { it.header("Location") }
            ?: return println("The sign-in page did not accept $name")
        if (!shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(location, redirect = true))) view.loadUrl(location)
    }

    /** Saves the top activity's window as a PNG and returns its visible texts. */
    fun screen(png: File): List<String> {
        val root = top!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${top!!.localClassName} saved to $png")
        return texts(top!!)
    }

    /** The visible texts of an activity's window. */
    fun texts(activity: Activity): List<String> {
        return views(activity.window.decorView).filter { it.isShown }.flatMap { view ->
            when (view) {
                is TextView -> listOf(view.text.toString())
                is WebView -> pages[view]?.second.orEmpty().replace(Regex("<(head|script)[^>]*>.*?</\\1>|<[^>]*>", RegexOption.DOT_MATCHES_ALL), "\n").lines()
                else -> emptyList()
            }
        }.map { it.trim() }.filter { it.isNotEmpty() }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}

/** The web view's request for a page in its main frame. */
internal fun request(url: String, redirect: Boolean = false) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The error a device's web view reports for a page whose server can't be reached. */
internal fun connectError(description: String) = object : WebResourceError() {
    override fun getErrorCode() = WebViewClient.ERROR_CONNECT
    override fun getDescription() = description
}
