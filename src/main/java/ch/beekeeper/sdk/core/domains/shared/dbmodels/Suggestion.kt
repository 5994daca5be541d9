/*
 * Plain holder not stored by Realm; no field has a public setter, so callers only read them.
 */
package ch.beekeeper.sdk.core.domains.shared.dbmodels

class Suggestion {
    var avatar: String? = null
        private set
    var extension: String? = null
        private set
    var url: String? = null
        private set
    val key: String = ""
    val value: String = ""
}
