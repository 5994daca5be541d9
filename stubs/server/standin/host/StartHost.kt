// Stand-in for Android as the app's host (Robolectric stands in for the device): the shortest host
// that starts the app against the server stand-ins. StartHost.Device starts RestStandIn on a free
// port and installs the app with its tenant-domain meta-data pointing there (a copy of the manifest
// and build/aapt.sh's resource package, under target/start/<port>/ for the run). Host is the
// system's part while the app runs: it launches the manifest's launcher activity, starts and
// finishes activities as they ask, answers the app's AccountManager request by binding the
// manifest's account authenticator and starting the intent it hands back, loads web views' pages
// from the stand-in as a browser would, and types a name and password into the sign-in page. An
// activity that no installed app declares is not found, as on a device. The app does the rest.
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
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import java.io.File
import java.lang.reflect.Method
import java.util.Properties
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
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

/** The system's part while the app runs, on Robolectric's main thread. */
class Host {
    val app: Application = RuntimeEnvironment.getApplication()
    private val accountManager = AccountManager.get(app)
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private val networkCallbacks = mutableSetOf<ConnectivityManager.NetworkCallback>()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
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
    }

    fun launch() = start(launcher)

    /** The launcher's activity runs (what the app opened over it may stay) and nothing has changed for three seconds. */
    fun settled() = launched != null && System.currentTimeMillis() - lastChange > 3000

    /** The launcher's activity, while it runs. */
    val launched: Activity? get() = activities.map { it.get() }.lastOrNull { it.javaClass == activityClass(launcher) }

    /** Runs the main looper and the system's part until [done] or the timeout. */
    fun runUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step()) lastChange = System.currentTimeMillis() else if (done()) return true else Thread.sleep(20)
        }
        return false
    }

    private fun step(): Boolean {
        // The system tells each new network callback of the default network, as it does on registering.
        shadowOf(connectivity).networkCallbacks.filter { networkCallbacks.add(it) }.takeIf { it.isNotEmpty() }
            ?.let { added -> added.forEach { it.onAvailable(connectivity.activeNetwork!!) }; return true }
        // Robolectric hands the started intents back newest first; the system starts them in order.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().takeIf { it.isNotEmpty() }
            ?.let { intents -> intents.asReversed().forEach { start(it) }; return true }
        val finished = activities.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            finished.forEach { if (it !in stopped) it.pause().stop(); it.destroy(); activities -= it; stopped -= it }
            activities.lastOrNull()?.takeIf { it in stopped }?.let { stopped -= it; it.restart().resume() }
            return true
        }
        shadowOf(accountManager).nextAddAccountOptions?.let { addAccount(it); return true }
        return top?.let { views(it.window.decorView) }.orEmpty().filterIsInstance<WebView>().any { load(it) }
    }

    private fun activityClass(intent: Intent): Class<out Activity> {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val info = app.packageManager.getActivityInfo(component, 0)
        return Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
    }

    private fun start(intent: Intent) {
        val below = activities.lastOrNull()?.takeIf { it !in stopped }
        below?.pause()
        activities += Robolectric.buildActivity(activityClass(intent), intent).setup().also { started += it.get() }
        below?.stop()?.also { stopped += it }
    }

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

            override fun onError(code: Int, message: String?) = println("The sign-in ended: $message ($code)")
        }, type, null, null, options)
    }

    /** A browser's part: a page the web view was asked to load is fetched and reported loaded. */
    private fun load(view: WebView): Boolean {
        val url = shadowOf(view).lastLoadedUrl ?: return false
        if (pages[view]?.first == url || !url.startsWith("http")) return false
        val headers = shadowOf(view).lastAdditionalHttpHeaders.orEmpty()
        val html = http.newCall(Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build())
            .execute().use { it.body!!.string() }
        pages[view] = url to html
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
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
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (!shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, redirect)) view.loadUrl(location)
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
