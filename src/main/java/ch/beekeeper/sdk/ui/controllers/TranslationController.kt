/*
 * Provides post and comment translations as single-item data sources keyed by id, and deletes
 * them. Each updater requests a translation into targetLanguage from the client and upserts the
 * returned object with a create-or-update transaction. The delete methods commit a transaction
 * that targets the row whose id field matches the given id.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation
import ch.beekeeper.sdk.core.utils.LanguageUtils

class TranslationController(context: Context) : BaseController(context) {

    /**
     * Computed once, at construction. A change to the translation target language made after this
     * controller is created is not used in its requests.
     */
    val targetLanguage = LanguageUtils.getTranslationTargetLanguage(context)

    fun getPostTranslation(postId: Int): SingleItemData<PostTranslation> {
        val translation = persistedRealm.where(PostTranslation::class.java)
            .equalTo("id", postId)
        return RealmResultsSingleItemData(translation).apply {
            updater = {
                call(client.translations.getPostTranslation(postId, targetLanguage))
                    .flatMapCompletable { postTranslation ->
                        realmTransactionHandler.commit(CreateOrUpdateTransaction(postTranslation))
                    }
            }
        }
    }

    fun getCommentTranslation(commentId: Int): SingleItemData<CommentTranslation> {
        val translation = persistedRealm.where(CommentTranslation::class.java)
            .equalTo("id", commentId)
        return RealmResultsSingleItemData(translation).apply {
            updater = {
                call(client.translations.getCommentTranslation(commentId, targetLanguage))
                    .flatMapCompletable { commentTranslation ->
                        realmTransactionHandler.commit(CreateOrUpdateTransaction(commentTranslation))
                    }
            }
        }
    }

    /**
     * Matches on the id field, the same key getPostTranslation queries, so it targets the row that
     * such a source reads.
     */
    fun deletePostTranslation(postId: Int) = realmTransactionHandler.commit(
        DeleteIfExistsTransaction(
            PostTranslation::class.java,
            "id",
            postId
        )
    )

    /**
     * Comment counterpart of deletePostTranslation, keyed on commentId in the same id field that
     * getCommentTranslation queries.
     */
    fun deleteCommentTranslation(commentId: Int) = realmTransactionHandler.commit(
        DeleteIfExistsTransaction(
            CommentTranslation::class.java,
            "id",
            commentId
        )
    )
}
