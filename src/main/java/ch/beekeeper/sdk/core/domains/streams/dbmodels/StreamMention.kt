/*
 * Realm object pairing a mention key with its detail text, and building a profile URL from the
 * key.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.utils.UrlRepository

import io.realm.RealmObject

open class StreamMention(
    var key: String,
    var detail: String
) : RealmObject() {

    constructor() : this("", "")

    val url: String get() = UrlRepository.profileUrl(key).toString()
}
