package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.profiles.ProfileQueries
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.ProcessedResult

/**
 * Who liked a comment: the profiles the server lists take the place of the profiles in the temporary
 * realm, and are listed by name.
 */
class CommentLikesProfileController(context: Context) : BaseController(context) {

    fun getCommentLikes(commentId: Int): ListData<Profile> =
        RealmResultsData(ProfileQueries.getProfiles(temporaryRealm)).apply {
            initialUpdater = {
                call(client.comments.getLikes(commentId)).flatMap { profiles ->
                    realmTransactionHandler.commit(RealmType.TEMPORARY, ReplaceTransaction(profiles) { ProfileQueries.getProfiles(it) })
                        .toSingleDefault(ProcessedResult(hasNext = false))
                }
            }
        }
}
