package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Draft
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Unsent texts the user typed (a comment on a post, a message in a conversation), one per type of
 * draft and id, kept in Realm until replaced.
 */
class DraftsDatabase @Inject constructor(
    private val realmFactory: RealmFactory,
    private val realmTransactionHandler: RealmTransactionHandler,
) : Destroyable {

    /** Each call opens and closes its own realm, so nothing stays open. */
    override fun destroy() = Unit


    /**
     * Read at once on the calling thread; null when no draft was saved under this type and id.
     */
    fun getDraft(type: String, id: Int): String? =
        realmFactory.createInstance().use { realm ->
            realm.where(Draft::class.java)
                .equalTo(Draft.FIELD_KEY, draftKey(type, id))
                .findFirst()
                ?.message
        }

    /**
     * Replaces the draft saved under this type and id; an empty message is saved as well.
     */
    fun setDraft(type: String, id: Int, message: String): Completable {
        val draft = Draft().apply {
            key = draftKey(type, id)
            this.message = message
        }
        return realmTransactionHandler.commit(CreateOrUpdateTransaction(draft))
    }

    private fun draftKey(type: String, id: Int) = "$type:$id"
}
