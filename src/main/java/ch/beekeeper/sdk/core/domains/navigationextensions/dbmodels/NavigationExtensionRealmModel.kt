/*
 * Stores one navigation entry in Realm, mapped from JSON through Gson names, and typed as either a
 * section or a URL link. Its timestamp and five-minute maxCacheAge fill the Updatable contract,
 * and its derived getters say whether the entry can be shown and which external host it points to.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

open class NavigationExtensionRealmModel(
    @PrimaryKey
    var id: String = "",
    @SerializedName("parent_id") var parentId: String? = null,
    var file: FileAttachment? = null,
    var title: String = "",
    var type: String = TYPE_SECTION,
    var url: String? = null,
    var icon: String? = null,
    @SerializedName("in_app") var isInApp: Boolean = false,
    @SerializedName("tracking_type") var trackingType: String? = null
) : RealmObject(), Updatable {

    var localPosition: Int = 0

    override var timestamp: Long = 0

    override val maxCacheAge: TimeValue
        get() = 5.minutes

    val isSupported: Boolean
        get() {
            // Only top-level sections and URLs that sit under a parent pass. A section with a
            // parentId, a URL with no parent, or any other type string gives false.
            return (isSection && parentId == null) || (isUrl && parentId != null)
        }

    val isSection: Boolean
        get() {
            return type == TYPE_SECTION
        }

    val isUrl: Boolean
        get() {
            return type == TYPE_URL
        }

    val trackingUrlDomain: String?
        get() =
            url?.let(String::toUri)?.takeIf(Uri::isWebUrl)?.host?.takeUnless { it.endsWith(".beekeeper.io") }

    companion object {
        private const val TYPE_SECTION = "section"
        private const val TYPE_URL = "url"
        const val FIELD_LOCAL_POSITION = "localPosition"
    }
}
