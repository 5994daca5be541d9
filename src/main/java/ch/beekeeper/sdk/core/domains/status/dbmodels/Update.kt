/*
 * Realm-stored app update keyed by version string, with helpers that read its download url.
 */
package ch.beekeeper.sdk.core.domains.status.dbmodels

import ch.beekeeper.sdk.core.utils.extensions.toUri
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Update : RealmObject() {
    @PrimaryKey
    var version: String = ""
    var url: String = ""

    fun isPlayStoreUpdate() = url.contains("://play.google.com/")

    /**
     * The non-null assertion throws when the url has no id query parameter.
     */
    fun getBundleId(): String = url.toUri().getQueryParameter("id")!!

}
