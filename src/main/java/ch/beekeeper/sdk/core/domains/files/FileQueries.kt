/*
 * Builds unexecuted Realm queries for upload and download records, each filtering on fields by
 * name. Callers decide whether to run them once, stream them or delete through them.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.kotlin.where

object FileQueries {

    fun getFileUpload(realm: Realm, id: String): RealmQuery<FileUpload> = realm.where<FileUpload>()
            .equalTo("id", id)

    /**
     * Matches every upload whose id appears in the list, which is converted to an array for
     * Realm's in filter.
     */
    fun getFileUploads(realm: Realm, ids: List<String>): RealmQuery<FileUpload> = realm.where<FileUpload>()
            .`in`("id", ids.toTypedArray())

    fun getFileDownloadById(realm: Realm, downloadManagerId: Long): RealmQuery<FileDownloadRealmModel> = realm.where<FileDownloadRealmModel>()
            .equalTo("downloadManagerId", downloadManagerId)

    fun getFileDownloadByUrl(realm: Realm, url: String): RealmQuery<FileDownloadRealmModel> = realm.where<FileDownloadRealmModel>()
            .equalTo("url", url)

    fun getFileDownloads(
            realm: Realm,
            tag: String,
            state: FileDownloadState? = null
    ): RealmQuery<FileDownloadRealmModel> = realm.where<FileDownloadRealmModel>()
            .equalTo("tag", tag)
            .run {
                // A null state leaves the tag-only query unchanged, so all downloads with that tag
                // match. A non-null state also requires serializedState to equal the state's
                // index.
                if (state != null) {
                    equalTo("serializedState", state.index)
                } else {
                    this
                }
            }
}
