package ch.beekeeper.sdk.core.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

object AppUtil {

    /**
     * The application meta-data that names the tenant domain this app talks to.
     */
    private const val META_DATA_TENANT_DOMAIN = "ch.beekeeper.tenant_domain"

    fun isDebugApp(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Null when the manifest sets no tenant domain.
     */
    fun getTenantDomain(context: Context): String? = getMetaData(context, META_DATA_TENANT_DOMAIN)

    /**
     * A string the manifest sets as application meta-data, or null.
     */
    fun getMetaData(context: Context, name: String): String? =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString(name)

    fun getAppIcon(context: Context): Drawable? =
        try {
            context.packageManager.getApplicationIcon(context.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
